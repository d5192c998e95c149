package taltarel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import taltarel.ru.client.R;
import taltarel.ru.client.newsList;

public class ruclientActivity extends Activity implements View.OnClickListener{
    /**
     * Основная activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // listen for click events from the three buttons
        View newsButton = findViewById(R.id.bNews);
        newsButton.setOnClickListener(this);
        View questButton = findViewById(R.id.bQuest);
        questButton.setOnClickListener(this);
        View childButton = findViewById(R.id.bChildren);
        childButton.setOnClickListener(this);
    }

	/**
	 * Обработчик нажатия на кнопку
	 */
    public void onClick(View v) {
       switch (v.getId()) {
	       case R.id.bNews: {
	           // start the news list activity
	           Intent i = new Intent(this, newsList.class);
	           startActivity(i);
	           break;
	       }
	       case R.id.bQuest: {
	           // start the quests list activity
	           Intent q = new Intent(this, questList.class);
	           startActivity(q);
	           break;
	       }
	       case R.id.bChildren: {
	           // start the add child activity
	           Intent ch = new Intent(this, ChildIn.class);
	           startActivity(ch);
	           break;
	       }
       }
    }
}

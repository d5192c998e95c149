package taltarel.ru.client;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import taltarel.News;

public class OneNewsShower extends Activity 
{	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_one);
		
		// Set by newsList just before this activity is started; when the system restores this
		// screen after restarting the process it is null, and the screen closes back to the list.
		News n = newsList.selectedNews;
		if(n == null)
		{
			finish();
			return;
		}
		
		TextView tvTitle = (TextView)findViewById(R.id.id_news_title);
		WebView wvBody = (WebView)findViewById(R.id.id_news_body);
		
		tvTitle.setText(n.getTitle());
		// A fully transparent background lets the layout behind the web view show through.
		wvBody.setBackgroundColor(Color.TRANSPARENT);
		// The body is fetched from the server by the news id rather than taken from the list
		// entry.
		wvBody.loadUrl("http://kids-portal.example/xml.cgi?action=getNewsBody&id=" + n.getId());
		        
	}
}

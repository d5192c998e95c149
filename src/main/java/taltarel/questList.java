/*
 * A screen that pages through questions and answers loaded from the server. The activity and its
 * adapter share one ArrayList, items. getQuests clears the list, refills it from the XML for the
 * current page and calls notifyDataSetChanged, so the ListView redraws from that same list. The
 * next and previous buttons change page and reload, and after each load getQuests enables the
 * previous button only when page is above zero. Any load failure is printed and leaves the list
 * empty or partly filled.
 */
package taltarel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import taltarel.ru.client.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class questList extends Activity {
	/**
	 * The adapter holds this same instance, so it must be cleared and refilled rather than
	 * reassigned, or the list would stop updating.
	 */
	ArrayList<Question> items = null;
	/**
	 * Zero-based page index sent in the query.
	 */
	Integer page = 0;
	QuestAdapter aa = null;
	ListView listQuests = null;
	
	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quests_list);
		items = new ArrayList<Question>();
		listQuests = (ListView) findViewById(R.id.id_quests_list);
		aa = new QuestAdapter(this, R.layout.quests_one, items);
		listQuests.setAdapter(aa);
		// The first load runs before the buttons are wired; getQuests can already find the
		// previous button, because the content view is set.
		getQuests();
		// обрабатываем нажатие на кнопку следующая страница
		Button next_b = (Button) findViewById(R.id.q_next_page_button);
        next_b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// No upper bound: if a page past the end has no question elements, the list is
				// left empty.
				page++;
				getQuests();
			}
		});
        // обрабатываем нажатие на кнопку предыдущая страница
        Button prev_b = (Button) findViewById(R.id.q_prev_page_button);
        prev_b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Only reachable when page is above zero, because getQuests disables this button
				// at page 0.
				page--;
				getQuests();
			}
        });
        prev_b.setEnabled(false);
	}
	
	private void getQuests() {
		// Clearing first means a failed load shows an empty list instead of the previous page.
		items.clear();
		try {
			URL url = new URL("http://kids-portal.example/xml.cgi?action=quests&page="+page);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// A status other than 200 leaves the list empty.
			if(conn.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				InputStream is = conn.getInputStream();
				DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
				// не раскрываем ссылки на внешние сущности
				dbf.setExpandEntityReferences(false);
				DocumentBuilder db=dbf.newDocumentBuilder();
				Document dc= db.parse(is);
				// получаем корневой элемент
				Element root = dc.getDocumentElement();
				// получаем все вопросы
				NodeList nl = root.getElementsByTagName("question");
				// если они определены, то обрабатываем - преобразуем в массив
				if(nl.getLength()>0)
				{
					for (int i=0; i < nl.getLength(); i++)
					{
						Element entry = (Element) nl.item(i);
						// All five elements must exist and have text; if one is missing, the
						// exception is caught and the questions added before it are kept.
						Element _q_t = (Element) entry.getElementsByTagName("quest_title").item(0);
						Element _q = (Element) entry.getElementsByTagName("quest").item(0);
						Element _p = (Element) entry.getElementsByTagName("page").item(0);
						Element _a_tit = (Element) entry.getElementsByTagName("ans_title").item(0);
						Element _a = (Element) entry.getElementsByTagName("answer").item(0);
						String _title = _q_t.getFirstChild().getNodeValue();
						String _quest =  _q.getFirstChild().getNodeValue();
						String _page =  _p.getFirstChild().getNodeValue();
						String _a_title =  _a_tit.getFirstChild().getNodeValue();
						String _ans = _a.getFirstChild().getNodeValue();
						// The constructor takes its arguments in the order title, question,
						// answer, ans_title, page, which differs from the order they are read
						// above.
						Question q = new Question(_title, _quest, _ans, _a_title, _page);
						items.add(q);
					}
				}
			}
		}
		catch (Exception ex) {
	        ex.printStackTrace();
		}
		// The previous button's state is recomputed after every load, including a failed one.
		if(page==0) {
			findViewById(R.id.q_prev_page_button).setEnabled(false);
		}
		else {
			findViewById(R.id.q_prev_page_button).setEnabled(true);
		}
        // сообщаем об изменении массива
		aa.notifyDataSetChanged();
	}
	
	/**
     * Класс адаптера для отображения элементов списка
     */
	private class QuestAdapter extends ArrayAdapter<Question> {
        /**
         * The same list object as the activity's items.
         */
        private ArrayList<Question> items;
        public QuestAdapter(Context context, int textViewResourceId, ArrayList<Question> items) {
                super(context, textViewResourceId, items);
                this.items = items;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Reuses the recycled row when one is given and inflates quests_one only when it is
            // null.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.quests_one, null);
            }
            Question item = items.get(position);
            if (item != null) {
                // The row's four TextViews get the title, question, who_answer and answer from the
                // Question.
                TextView t = (TextView) v.findViewById(R.id.id_quest_title); 
                if (t != null) {
                      t.setText(item.getTitle());
                }
                else {
                	t.setText("");
                }
                t = (TextView) v.findViewById(R.id.id_quest); 
                if (t != null) {
                      t.setText(item.getQuestion());
                }
                else {
                	t.setText("");
                }
                t = (TextView) v.findViewById(R.id.id_answer_title); 
                if (t != null) {
                      t.setText(item.getWho_answer());
                }
                else {
                	t.setText("");
                }
                t = (TextView) v.findViewById(R.id.id_answer_text); 
                if (t != null) {
                      t.setText(item.getAnswer());
                }
                else {
                	t.setText("");
                }
            }
            return v;
        }
	}
}

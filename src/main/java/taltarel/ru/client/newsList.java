/*
 * Shows a paged list of news loaded through News.getNewses, one page at a time, with currPage
 * shared by the refresh, next and previous buttons. Tapping an entry stores it in the static
 * selectedNews and starts the "taltarel.ru.client.showNews" intent, whose screen reads that field.
 * getNewses refills the single newses list in place, and the adapter wraps that same list, so
 * notifyDataSetChanged is enough to redraw it.
 */
package taltarel.ru.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import taltarel.News;

import java.util.ArrayList;

public class newsList extends Activity 
{
	/**
	 * Static so the started news screen can read the tapped item; it is not cleared after use.
	 */
	public static News selectedNews = null;
	ArrayList<News> newses = null;
	NewsAdapter aa = null;
	ListView listNewses = null;
	
	Integer currPage = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_list);
		
		newses = new ArrayList<News>();
		
		listNewses = (ListView)findViewById(R.id.lvNewses);
		
		listNewses.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> av, View view, int index,
					long id) 
			{
				// The list index matches newses because the adapter displays that very list.
				selectedNews = newses.get(index);
				Intent intent = new Intent(
   					   "taltarel.ru.client.showNews");

   					startActivity(intent);
			}
			
		});
		
		// The adapter must exist before getNewses(0) below, since getNewses calls
		// aa.notifyDataSetChanged.
		aa = new NewsAdapter(this, R.layout.news_one, newses);
		
		listNewses.setAdapter(aa);
		
		getNewses(0);
		
		Button ref_news_button = (Button)findViewById(R.id.id_news_ref_button);
		
		ref_news_button.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				// Reloads the page currently shown without changing currPage.
				getNewses(currPage);
				
			}
		});
		
		//Заполним номера страниц со всеми новостями
		
		String[] pages = null;
		Integer idx = 0;
		
		
		if(newses.size() > 0)
		{
		
			// Uses the count from the first entry whose count is not zero, if there is one.
			Integer c = Integer.parseInt(newses.get(idx).getCount());
		
			// Stops at the last entry, so if every count is zero c stays 0.
			while(c == 0 && idx < newses.size() - 1)
			{
				idx++;
				c = Integer.parseInt(newses.get(idx).getCount());		
			}
		
		    // Five news per page: a count of 12 gives c = 2, an array of 3 slots, and the loop
		    // fills the first two with "1" and "2".
		    c = c / 5;
		    
		    pages = new String[c+1];
		    
		    for(int i = 0; i < c; i++)
			{
		    	pages[i] = String.valueOf(i+1);
			}	
		}
		else
		{
			pages = new String[1];
			pages[0] = "1";
		}
		
		Button next_page_news_button = (Button)findViewById(R.id.id_news_next_page_button);
		
		next_page_news_button.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				currPage++;
				getNewses(currPage);
			}
		});
		
		
		Button prev_page_news_button = (Button)findViewById(R.id.id_news_prev_page_button);
		
		prev_page_news_button.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				// Not reached from page 0 through the button, because getNewses disables it there.
				currPage--;
				getNewses(currPage);
			}
		});
	}
	
	private void getNewses(Integer page)
	{
		ArrayList<News> nn = News.getNewses(page);
		
		// Clearing and refilling in place, rather than assigning a new list, keeps the adapter's
		// reference valid.
		newses.clear();
		newses.addAll(nn);
		
		if(page == 0)
		{
			findViewById(R.id.id_news_prev_page_button).setEnabled(false);
		}
		else
			findViewById(R.id.id_news_prev_page_button).setEnabled(true);
	    
		aa.notifyDataSetChanged();
	}
	
	private class NewsAdapter extends ArrayAdapter<News> 
	{
		 private ArrayList<News> items;

	     public NewsAdapter(Context context, int textViewResourceId, ArrayList<News> items) 
	     {
	            super(context, textViewResourceId, items);
	            this.items = items;
	     }
	     
	     @Override
	     public View getView(int position, View convertView, ViewGroup parent)
	     {
	        View v = convertView;
	       
	        if (v == null) 
	        {
	            LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            // The built-in two-line row: text1 gets the title, text2 the short title.
	            v = vi.inflate(android.R.layout.simple_list_item_2, null);
	        }
	       
	        News item = items.get(position);
	       
	        if (item != null) 
	        {	                        
                if(v.findViewById(android.R.id.text1) != null)                            
				   ((TextView)v.findViewById(android.R.id.text1)).setText(item.getTitle());
                else
                   ((TextView)v.findViewById(android.R.id.text1)).setText("Новость");
                if(v.findViewById(android.R.id.text2) != null)                            
   				   ((TextView)v.findViewById(android.R.id.text2)).setText(item.getShort_title());
                else
   				   ((TextView)v.findViewById(android.R.id.text2)).setText("");
	        }
	       
	        return v;
	     }

	}
}

/*
 * A news item with id, title, body, page, short title and count, plus a static loader. getNewses
 * downloads one page of XML and builds a News object from each news element in it. Any exception
 * is caught and printed, and the method returns whatever items were added before the failure,
 * which may be none. The body is always empty here, and toString gives the title.
 */
package taltarel;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class News {
	private String id = null;
	private String title = null;
	private String body = null;
	private String page = null;
	private String short_title = null;
	private String count = null;
	
	public String getTitle() {
		  return title;
	}

	public void setTitle(String title) {
		  this.title = title;
	}

	public String getBody() {
		  return body;
	}

	public void setBody(String body) {
		  this.body = body;
	}

	public String getId() {
		  return id;
	}

	public void setId(String id) {
		  this.id = id;
	}

	/**
	 * stitle is stored as short_title.
	 */
	public News(String id, String title, String body, String page, String stitle, String count) {
		super();
		this.id = id;
		this.title = title;
		this.body = body;
		this.page = page;
		this.short_title = stitle;
		this.count = count;
	}

	/**
	 * Any view that renders a News through toString shows its title.
	 */
	@Override
	public String toString() {
		return this.getTitle();
	}

	/**
	 * The page number is added to the query as is; a null page gives "page=null".
	 */
	public static ArrayList<News> getNewses(Integer page) {
		ArrayList<News> Newses = new ArrayList<News>(); 
		try {
			URL url = new URL("http://kids-portal.example/xml.cgi?page="+page);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// A status other than 200 returns the empty list.
			if(conn.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				InputStream is = conn.getInputStream();
				DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
				// не раскрываем ссылки на внешние сущности
				dbf.setExpandEntityReferences(false);
				DocumentBuilder db=dbf.newDocumentBuilder();
				Document dc= db.parse(is);
				is.close();
				// получаем корневой элемент
				Element root = dc.getDocumentElement();
				// получаем все новости
				NodeList nl = root.getElementsByTagName("news");
				// если они определены, то обрабатываем - преобразуем в массив
				if(nl.getLength()>0)
				{
					for (int i=0;i<nl.getLength();i++)
					{
						Element entry = (Element) nl.item(i);
						// item(0) takes the first matching descendant. title, id and page must be
						// present and have text; if one is missing, a NullPointerException reaches
						// the catch and the items built so far are returned.
						Element _t = (Element) entry.getElementsByTagName("title").item(0);
						Element _i = (Element) entry.getElementsByTagName("id").item(0);
						Element _p = (Element) entry.getElementsByTagName("page").item(0);
						Element _s = (Element) entry.getElementsByTagName("stitle").item(0);
						Element _c = (Element) entry.getElementsByTagName("count").item(0);
						String _title = _t.getFirstChild().getNodeValue();
						String _id =  _i.getFirstChild().getNodeValue();
						String _page = _p.getFirstChild().getNodeValue();
						String _stitle = "";
						// The stitle element must exist, but it may be empty, which leaves "".
						if(_s.getFirstChild() != null)
							_stitle = _s.getFirstChild().getNodeValue();
						String _count = "0";
						// A missing count element defaults to "0"; if the element is present, it
						// must have text.
						if(_c != null) {
							_count =  _c.getFirstChild().getNodeValue();
						}
						String _body = "";
						News n = new News(_id, _title, _body, _page, _stitle, _count);
						Newses.add(n);
					}
					// Returns the same list that the final return would give.
					return Newses;
				}
			}
		}
		catch (Exception ex)
		{
	        ex.printStackTrace();
		}
		return Newses;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getShort_title() {
		return short_title;
	}

	public void setShort_title(String short_title) {
		this.short_title = short_title;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}

package taltarel.ru.client;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import taltarel.PortalStarter;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	@BeforeClass
	public static void startPortal() throws Exception {
		PortalStarter.start();
	}

	private static String line(ListView list, int position, int textId) {
		View item = list.getAdapter().getView(position, null, list);
		return ((TextView) item.findViewById(textId)).getText().toString();
	}

	@Test
	public void listPagesThroughStandInNews() {
		newsList news = Robolectric.buildActivity(newsList.class).setup().get();
		ListView list = (ListView) news.findViewById(R.id.lvNewses);
		View prev = news.findViewById(R.id.id_news_prev_page_button);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Открыта запись в летний лагерь", line(list, 0, android.R.id.text1));
		assertEquals("Запись до 1 июня", line(list, 0, android.R.id.text2));
		assertEquals("", line(list, 2, android.R.id.text2));
		assertFalse(prev.isEnabled());

		news.findViewById(R.id.id_news_next_page_button).performClick();
		news.findViewById(R.id.id_news_ref_button).performClick();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Каникулы в бассейне", line(list, 0, android.R.id.text1));
		assertTrue(prev.isEnabled());

		prev.performClick();
		assertEquals("Открыта запись в летний лагерь", line(list, 0, android.R.id.text1));
		assertFalse(prev.isEnabled());
	}

	@Test
	public void tappedNewsOpensWithTitleAndBody() {
		newsList news = Robolectric.buildActivity(newsList.class).setup().get();
		ListView list = (ListView) news.findViewById(R.id.lvNewses);
		list.performItemClick(null, 2, 2);

		Intent shown = shadowOf(news).getNextStartedActivity();
		assertEquals("taltarel.ru.client.showNews", shown.getAction());
		assertEquals(OneNewsShower.class.getName(),
				news.getPackageManager().resolveActivity(shown, 0).activityInfo.name);
		OneNewsShower one = Robolectric.buildActivity(OneNewsShower.class, shown).setup().get();
		assertEquals("Конкурс детского рисунка", ((TextView) one.findViewById(R.id.id_news_title)).getText().toString());
		assertEquals("http://kids-portal.example/xml.cgi?action=getNewsBody&id=103",
				shadowOf((WebView) one.findViewById(R.id.id_news_body)).getLastLoadedUrl());
	}

	@Test
	public void firstPageWhoseCountsAreAllZeroOpens() throws Exception {
		HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		portal.createContext("/", exchange -> {
			byte[] xml = "<newses><news><id>1</id><title>Новость</title><page>0</page><stitle/><count>0</count></news></newses>".getBytes(UTF_8);
			exchange.sendResponseHeaders(200, xml.length);
			exchange.getResponseBody().write(xml);
			exchange.close();
		});
		portal.start();
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(portal.getAddress().getPort()));
		try {
			newsList news = Robolectric.buildActivity(newsList.class).setup().get();
			assertEquals(1, ((ListView) news.findViewById(R.id.lvNewses)).getAdapter().getCount());
		} finally {
			System.setProperty("http.proxyPort", port);
			portal.stop(0);
		}
	}

	@Test
	public void newsScreenRestoredAfterProcessRestartClosesBackToList() {
		newsList.selectedNews = null;
		assertTrue(Robolectric.buildActivity(OneNewsShower.class).setup(new Bundle()).get().isFinishing());
	}
}

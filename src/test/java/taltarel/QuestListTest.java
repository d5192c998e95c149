package taltarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import taltarel.ru.client.R;

@RunWith(RobolectricTestRunner.class)
public class QuestListTest {
	@BeforeClass
	public static void startPortal() throws Exception {
		PortalStarter.start();
	}

	private static String text(View item, int id) {
		return ((TextView) item.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsAllFourTextsAndPages() {
		questList quests = Robolectric.buildActivity(questList.class).setup().get();
		ListView list = (ListView) quests.findViewById(R.id.id_quests_list);
		assertEquals(5, list.getAdapter().getCount());
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("Документы", text(second, R.id.id_quest_title));
		assertEquals("Какие документы нужны для постановки в очередь?", text(second, R.id.id_quest));
		assertEquals("Комитет образования", text(second, R.id.id_answer_title));
		assertEquals("Свидетельство о рождении ребенка и паспорт родителя.", text(second, R.id.id_answer_text));

		quests.findViewById(R.id.q_next_page_button).performClick();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Кружки", text(list.getAdapter().getView(0, null, list), R.id.id_quest_title));

		quests.findViewById(R.id.q_prev_page_button).performClick();
		assertEquals("Очередь в сад", text(list.getAdapter().getView(0, null, list), R.id.id_quest_title));
		assertFalse(quests.findViewById(R.id.q_prev_page_button).isEnabled());
	}
}

package taltarel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import taltarel.ru.client.R;
import taltarel.ru.client.newsList;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	@Test
	public void launcherShowsMenuWhoseButtonsOpenTheirScreens() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("taltarel.ru.client");
		assertEquals(ruclientActivity.class.getName(), launch.getComponent().getClassName());
		ruclientActivity menu = Robolectric.buildActivity(ruclientActivity.class, launch).setup().get();

		int[] buttons = {R.id.bNews, R.id.bQuest, R.id.bChildren};
		String[] texts = {"Новости", "Вопросы и ответы", "Поставить ребенка в очередь"};
		Class<?>[] screens = {newsList.class, questList.class, ChildIn.class};
		for (int i = 0; i < buttons.length; i++) {
			Button button = (Button) menu.findViewById(buttons[i]);
			assertEquals(texts[i], button.getText().toString());
			button.performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}
}

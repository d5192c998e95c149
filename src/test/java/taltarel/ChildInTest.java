package taltarel;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import taltarel.ru.client.R;

@RunWith(RobolectricTestRunner.class)
public class ChildInTest {
	private ChildIn form;

	@BeforeClass
	public static void startPortal() throws Exception {
		PortalStarter.start();
	}

	@Before
	public void open() {
		form = Robolectric.buildActivity(ChildIn.class).setup().get();
	}

	private void type(int id, String text) {
		((TextView) form.findViewById(id)).setText(text);
	}

	private String addAndReadMessage() {
		form.findViewById(R.id.id_add_child_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TextView message = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
		return message.getText().toString();
	}

	@Test
	public void consentTogglesAddButton() {
		assertFalse(form.findViewById(R.id.id_add_child_button).isEnabled());
		form.findViewById(R.id.id_in_child_sogl).performClick();
		assertTrue(form.findViewById(R.id.id_add_child_button).isEnabled());
		form.findViewById(R.id.id_in_child_sogl).performClick();
		assertFalse(form.findViewById(R.id.id_add_child_button).isEnabled());
	}

	@Test
	public void touchingBirthDateOpensPickerThatFillsIt() {
		form.findViewById(R.id.id_child_birth_date).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2019, 2, 7);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("7.3.2019", ((TextView) form.findViewById(R.id.id_child_birth_date)).getText().toString());
	}

	@Test
	public void eachMissingFieldShowsItsOwnMessage() {
		form.findViewById(R.id.id_in_child_sogl).performClick();
		assertEquals("Не указаны ФИО ребенка", addAndReadMessage());
		type(R.id.id_child_fio, "Петров Петр");
		assertEquals("Не указан адрес", addAndReadMessage());
		type(R.id.id_child_addr, "ул. Лесная, 5");
		type(R.id.id_child_svid, "I-АБ 123456");
		type(R.id.id_child_dsnums, "№ сада нет");
		assertEquals("Не указаны номера садов", addAndReadMessage());
		type(R.id.id_child_dsnums, "7");
		type(R.id.id_child_contacts, "   ");
		assertEquals("Ошибка: не указано поле contacts", addAndReadMessage());
	}

	@Test
	public void filledFormIsQueuedByTheServer() throws Exception {
		form.findViewById(R.id.id_in_child_sogl).performClick();
		type(R.id.id_child_fio, "Ёлкина Юлия Сергеевна");
		type(R.id.id_child_addr, "г. Щёлково, ул. Жуковского, д. 3");
		type(R.id.id_child_svid, "II-МЮ 654321");
		type(R.id.id_child_dsnums, "№5, №12");
		type(R.id.id_child_contacts, "тел. 8-900-123-45-67");
		assertTrue(addAndReadMessage().startsWith("Ваш ребенок поставлен в очередь"));
		String birthDate = ((TextView) form.findViewById(R.id.id_child_birth_date)).getText().toString();
		assertTrue(new String(Files.readAllBytes(PortalStarter.LOG.toPath()), UTF_8).contains(
				"fio=Ёлкина Юлия Сергеевна; b_date=" + birthDate + "; addr=г. Щёлково, ул. Жуковского, д. 3;"
				+ " svid=II-МЮ 654321; dsnums=5,12; contacts=тел. 8-900-123-45-67;"));
	}
}

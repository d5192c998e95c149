/*
 * A form screen that collects a child's details, checks them and posts them to the server, then
 * shows the server's reply in an alert. onCreate wires the consent checkbox to the add button, the
 * birth-date field to a date picker, and the add button to onClick. The chosen date lives in
 * mYear, mMonth and mDay, which are shared by onCreate, the date listener, setDateToEdit and
 * onCreateDialog. The message text lives in res: onClick writes it and onCreateDialog reads it, so
 * the cached alert must be removed before each showDialog for the new text to appear.
 */
package taltarel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import taltarel.ru.client.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ChildIn extends Activity implements View.OnClickListener{

	/**
	 * Both ids go to showDialog and are switched on in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int CHILD_DIALOG_ID = 1;
	
	/**
	 * mMonth is zero-based, as both Calendar and DatePicker report it.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private EditText bDateEditText = null;
	/**
	 * Holds the text for the alert built under CHILD_DIALOG_ID.
	 */
	private String res = "";
	
	/**
	 * Stores the picked date and rewrites the field. The activity creates the date dialog once and
	 * keeps it, so the picker itself keeps showing the last chosen date.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
            mDay = dayOfMonth;
            // обновляем отображение
            setDateToEdit();
		}
	};
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.child_in);
        
        // обрабатываем чекбокс
        final CheckBox ch = (CheckBox) findViewById(R.id.id_in_child_sogl);
        // Each click sets the button's enabled state to match the checkbox; the button's state
        // before the first click comes from the layout.
        ch.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		if(ch.isChecked()) {
        			// если согласны с условиями - активируем кнопку ... блочим кнопку, если снимаем галочку
        			findViewById(R.id.id_add_child_button).setEnabled(true);
        		}
        		else  {
        			findViewById(R.id.id_add_child_button).setEnabled(false);
        		}
        	}
        });
        
		// поле для вызова диалога выбора даты рождения ребенка
		bDateEditText = (EditText)findViewById(R.id.id_child_birth_date);
		// Every touch on the field opens the date dialog; returning false lets the EditText go on
		// handling the touch itself.
		bDateEditText.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View v, MotionEvent e) {
        		showDialog(DATE_DIALOG_ID);
        		return false;
        	}
        });
		
		// кнопка для добавления ребенка
        View addButton = findViewById(R.id.id_add_child_button);
        addButton.setOnClickListener(this);
        
        // получаем текущую дату
        final Calendar c = Calendar.getInstance();
        // Starts from today's date, so the field and the first picker show the current day.
        mYear = c.get(Calendar.YEAR) ;
        mMonth = c.get(Calendar.MONTH) ;
        mDay = c.get(Calendar.DAY_OF_MONTH) ;
        // обновляем отображение
        setDateToEdit();
	}
	
	/**
	 * Builds day.month.year with no zero padding; for example, mDay 5 and mMonth 0 give text
	 * starting "5.1.".
	 */
	private void setDateToEdit() {
		bDateEditText.setText(new StringBuilder()
        // Месяца начинаются с 0
        .append(mDay).append(".")
        .append( mMonth + 1).append(".")
        .append(mYear)
        );
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// The alert reads res only when it is created; the activity then caches it per id, which
		// is why onClick calls removeDialog first.
		switch (id) {
        case DATE_DIALOG_ID:
            return new DatePickerDialog(this,
                        mDateSetListener,
                        mYear, mMonth, mDay);
        case CHILD_DIALOG_ID:
			return new AlertDialog.Builder(this)
			.setTitle("Сообщение")
			.setMessage(res)
			.create();
        }
        // Any other id gives no dialog.
        return null;
	}
	
	
	/**
	 * Обработчик нажатия на кнопку
	 */
	public void onClick(View v) {
		// showDialog показывает уже созданный диалог снова, поэтому прежнее сообщение убираем
		removeDialog(CHILD_DIALOG_ID);
		try {
			// инициализация запроса
			HttpClient client = new DefaultHttpClient();
	        HttpPost post = new HttpPost("http://kids-portal.example/xml.cgi?action=addChild");
	        // A positive port means a system proxy is set, so requests are routed through that
	        // host and port.
	        int proxyPort = android.net.Proxy.getDefaultPort();
	        // если поключение идет через проксю, то...
	        if(proxyPort>0) {
	            HttpHost proxy = new HttpHost(android.net.Proxy.getDefaultHost(), proxyPort);
	            client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
	        }
	        // массив параметров, проверка заполнения полей
	        List <BasicNameValuePair> parrs = new ArrayList <BasicNameValuePair>();
	        // Fields are checked in a fixed order (fio, addr, svid, dsnums, contacts). The first
	        // empty one sets res, shows the alert, focuses that field and returns before anything
	        // is sent.
	        TextView t = (TextView)findViewById(R.id.id_child_fio);
		    String fio = t.getText().toString();
		    if(fio.isEmpty()) {
		    	this.res = "Не указаны ФИО ребенка";
		    	showDialog(CHILD_DIALOG_ID);
		    	t.requestFocus();
		    	return;
		    }
		    // b_date is sent exactly as the field shows it, with no check.
		    String b_date = ((TextView)findViewById(R.id.id_child_birth_date)).getText().toString();
		    t = (TextView)findViewById(R.id.id_child_addr);
		    String addr = t.getText().toString();
		    if(addr.isEmpty()) {
		    	this.res = "Не указан адрес";
		    	showDialog(CHILD_DIALOG_ID);
		    	t.requestFocus();
		    	return;
		    }
		    t = (TextView)findViewById(R.id.id_child_svid);
		    String svid = t.getText().toString();
		    if(svid.isEmpty()) {
		    	this.res = "Не указан номер и серия свидетельства о рождении";
		    	showDialog(CHILD_DIALOG_ID);
		    	t.requestFocus();
		    	return;
		    }
		    t = (TextView)findViewById(R.id.id_child_dsnums);
		    String dsnums = t.getText().toString();
		    // Keeps only digits and commas, so "3, 12a" becomes "3,12"; input with no digits or
		    // commas becomes empty and fails the next check.
		    dsnums = dsnums.replaceAll("[^0-9,]", "");
		    if(dsnums.isEmpty()) {
		    	this.res = "Не указаны номера садов";
		    	showDialog(CHILD_DIALOG_ID);
		    	t.requestFocus();
		    	return;
		    }
		    t = (TextView)findViewById(R.id.id_child_contacts);
		    String contacts = t.getText().toString();
		    if(contacts.isEmpty()) {
		    	this.res = "Не указана контактная информация";
		    	showDialog(CHILD_DIALOG_ID);
		    	t.requestFocus();
		    	return;
		    }
		    // все проверки пройдены, добавляем параметры к запросу
		    parrs.add(new BasicNameValuePair("fio", this.encodeString(fio)));
		    parrs.add(new BasicNameValuePair("b_date", b_date));
		    parrs.add(new BasicNameValuePair("addr", this.encodeString(addr)));
		    parrs.add(new BasicNameValuePair("svid", this.encodeString(svid)));
		    parrs.add(new BasicNameValuePair("dsnums", dsnums));
		    parrs.add(new BasicNameValuePair("contacts", this.encodeString(contacts)));
	        post.setEntity(new UrlEncodedFormEntity(parrs));
	        // получаем ответ по запросу
	        HttpResponse resp = client.execute(post);
            // обработка ответа
	        BufferedReader reader = new BufferedReader(new InputStreamReader(resp.getEntity().getContent(), "utf-8"));
            String line = null;
            // ответ сервера целиком: его и показываем, если ребенок не добавлен
            String answer = "";
            // Becomes 1 if any line of the reply contains "add is ok".
            int ok = 0;
            while ((line = reader.readLine()) != null) {
            	answer += line + "\n";
            	if(line.indexOf("add is ok")!=-1)
            		ok = 1;
            }
            reader.close();
            // On success the server's reply is replaced by a fixed confirmation; otherwise the
            // collected reply text is shown as it is.
            if(ok==1) {
            	answer = "Ваш ребенок поставлен в очередь будующих воспитанников ДОУ.\nПолучить уведомление Вы можете на сайте в разделе \"Постановка на очередь в ДОУ\", либо в комитете образования";
            }
            this.res = answer.trim();
		}
		// обрабатываем исключения, показываем сообщения
		catch (ClientProtocolException e) {
		    // Each exception type writes its message into res, so the alert still reports the
		    // failure.
		    this.res = "ClientProtocolException: "+e.getMessage();
		} catch (IOException e) {
		    res = "IOException: "+e.getMessage();
		} catch (Exception e) {
		    res = "Exception: "+e.getMessage();
		}
		// Reached only on the request path, because a failed field check has already shown its own
		// alert and returned.
		if(this.res!="")		
			showDialog(CHILD_DIALOG_ID);
    }
	
	/**
	 * Each character found in letters is replaced by "letr" plus its index, and any other
	 * character is kept as it is. Every character is then followed by "|!|", so "А1" becomes
	 * "letr16|!|1|!|", and an empty text gives an empty result.
	 */
	String encodeString(String text)  {
		String letters = "ЁЙЦУКЕНГШЩЗХЪФЫВАПРОЛДЖЭЯЧСМИТЬБЮёйцукенгшщзхъфывапролджэячсмитьбю";
		StringBuilder lStrBuf=new StringBuilder();
		for(int i=0;i<text.length();i++)
		{
			// Looks up a one-character substring; a character outside the table, such as a Latin
			// letter or a digit, gives -1.
			Integer ind = letters.indexOf(text.substring(i,i+1));
			if(ind != -1) {
				lStrBuf.append("letr"+ind.toString()+"|!|");
			}
			else {
				lStrBuf.append(text.substring(i,i+1)+"|!|");
			}
		}
		return lStrBuf.toString();
	}
}

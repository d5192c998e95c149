/*
 * Holds one child's registration record as seven plain strings, set all at once by the constructor
 * or one by one through the setters; nothing is checked or converted, so null and empty values
 * pass through unchanged.
 */
package taltarel;

public class Child {
	private String FIO;
	private String bDate;
	private String svid;
	private String addr;
	private String par_fio;
	private String dsnums;
	private String contacts;
	
	public String getFIO() {
		return FIO;
	}

	public void setFIO(String fIO) {
		FIO = fIO;
	}

	public String getbDate() {
		return bDate;
	}

	public void setbDate(String bDate) {
		this.bDate = bDate;
	}

	public String getSvid() {
		return svid;
	}

	public void setSvid(String svid) {
		this.svid = svid;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getDsnums() {
		return dsnums;
	}

	public void setDsnums(String dsnums) {
		this.dsnums = dsnums;
	}

	public String getPar_fio() {
		return par_fio;
	}

	public void setPar_fio(String par_fio) {
		this.par_fio = par_fio;
	}
	
	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	/**
	 * Arguments fill FIO, bDate, svid, addr, par_fio, dsnums and contacts in that order; svidet
	 * comes before addr, and since all seven are Strings, two swapped arguments at a call site
	 * still compile.
	 */
	public Child(String fio, String bDate, String svidet, String addr, String p_fio, String dsnums, String contacts) {
		this.FIO = fio;
		this.bDate = bDate;
		this.svid = svidet;
		this.addr = addr;
		this.par_fio = p_fio;
		this.dsnums = dsnums;
		this.contacts = contacts;
	}
}

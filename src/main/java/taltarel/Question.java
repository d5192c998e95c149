package taltarel;

public class Question {
	private String title;
	private String question;
	private String answer;
	private String who_answer;
	private String page;

	public String getTitle() {
		return title;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}

	public String getWho_answer() {
		return who_answer;
	}

	public Question(String title, String quest, String ans, String a_title, String page) {
		this.title = title;
		this.question = quest;
		this.answer = ans;
		this.who_answer = a_title;
		this.page = page;
	}
}

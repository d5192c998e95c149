package taltarel.ru.client;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int bChildren=0x7f050023;
        public static final int bNews=0x7f050021;
        public static final int bQuest=0x7f050022;
        public static final int id_add_child_button=0x7f050020;
        public static final int id_answer_text=0x7f050030;
        public static final int id_answer_title=0x7f05002f;
        public static final int id_child_addr=0x7f050016;
        public static final int id_child_birth_date=0x7f05000e;
        public static final int id_child_contacts=0x7f05001e;
        public static final int id_child_dsnums=0x7f05001a;
        public static final int id_child_fio=0x7f05000a;
        public static final int id_child_svid=0x7f050012;
        public static final int id_in_child_sogl=0x7f050006;
        public static final int id_news_body=0x7f050029;
        public static final int id_news_next_page_button=0x7f050026;
        public static final int id_news_prev_page_button=0x7f050025;
        public static final int id_news_ref_button=0x7f050024;
        public static final int id_news_title=0x7f050028;
        public static final int id_quest=0x7f05002e;
        public static final int id_quest_title=0x7f05002d;
        public static final int id_quests_list=0x7f05002c;
        public static final int linearLayout1=0x7f050003;
        public static final int lvNewses=0x7f050027;
        public static final int q_next_page_button=0x7f05002b;
        public static final int q_prev_page_button=0x7f05002a;
        public static final int scrollView1=0x7f050002;
        public static final int tableLayout1=0x7f050004;
        public static final int tableRow1=0x7f050005;
        public static final int tableRow12=0x7f050017;
        public static final int tableRow13=0x7f050019;
        public static final int tableRow14=0x7f05001b;
        public static final int tableRow15=0x7f05001d;
        public static final int tableRow16=0x7f05001f;
        public static final int tableRow2=0x7f05000b;
        public static final int tableRow3=0x7f050009;
        public static final int tableRow4=0x7f05000d;
        public static final int tableRow5=0x7f050007;
        public static final int tableRow6=0x7f05000f;
        public static final int tableRow7=0x7f050011;
        public static final int tableRow8=0x7f050013;
        public static final int tableRow9=0x7f050015;
        public static final int textView1=0x7f050000;
        public static final int textView2=0x7f05000c;
        public static final int textView3=0x7f050008;
        public static final int textView4=0x7f050010;
        public static final int textView5=0x7f050014;
        public static final int textView7=0x7f050018;
        public static final int textView8=0x7f05001c;
        public static final int textView9=0x7f050001;
    }
    public static final class layout {
        public static final int child_in=0x7f030000;
        public static final int main=0x7f030001;
        public static final int news_list=0x7f030002;
        public static final int news_one=0x7f030003;
        public static final int quests_list=0x7f030004;
        public static final int quests_one=0x7f030005;
    }
    public static final class string {
        public static final int add_child_button_title=0x7f040015;
        public static final int addr_title=0x7f040011;
        public static final int all_need_title=0x7f040016;
        public static final int app_name=0x7f040001;
        public static final int b_date_title=0x7f04000e;
        public static final int bch_title=0x7f040005;
        public static final int bn_title=0x7f040003;
        public static final int bq_title=0x7f040004;
        public static final int contscts_title=0x7f040014;
        public static final int dsmuns_title=0x7f040013;
        public static final int fio_title=0x7f04000f;
        public static final int hello=0x7f040000;
        public static final int in_child_sorl=0x7f04000d;
        public static final int in_child_title=0x7f04000c;
        public static final int news_title=0x7f040006;
        public static final int nex_page_button_text=0x7f040009;
        public static final int next_page=0x7f040008;
        public static final int parent_fio_title=0x7f040012;
        public static final int prev_page_button_text=0x7f04000a;
        public static final int quest_title=0x7f04000b;
        public static final int ref_button=0x7f040007;
        public static final int svid_title=0x7f040010;
        public static final int title=0x7f040002;
    }
}

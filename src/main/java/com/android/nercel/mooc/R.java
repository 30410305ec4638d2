package com.android.nercel.mooc;

public final class R {
    public static final class array {
        public static final int fileEndingAudio=0x7f060001;
        public static final int fileEndingExcel=0x7f060007;
        public static final int fileEndingImage=0x7f060000;
        public static final int fileEndingOther=0x7f06000a;
        public static final int fileEndingPPT=0x7f060008;
        public static final int fileEndingPackage=0x7f060003;
        /**
         *文件类型  PDF
         */
        public static final int fileEndingPdf=0x7f060009;
        public static final int fileEndingText=0x7f060005;
        /**
         *文件类型  视频
         */
        public static final int fileEndingVideo=0x7f060002;
        public static final int fileEndingWebText=0x7f060004;
        public static final int fileEndingWord=0x7f060006;
        public static final int term_array=0x7f06000b;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int aliceblue=0x7f04002d;
        public static final int antiquewhite=0x7f040023;
        public static final int aqua=0x7f040083;
        public static final int aquamarine=0x7f040064;
        public static final int azure=0x7f04002b;
        public static final int beige=0x7f040028;
        public static final int bisque=0x7f04000e;
        public static final int black=0x7f040092;
        public static final int blanchedalmond=0x7f04000c;
        /**   Blue
         */
        public static final int blue=0x7f04008e;
        /**  Blue Violet
         */
        public static final int blueviolet=0x7f04005c;
        /**
         * Brown
         */
        public static final int brown=0x7f040051;
        /**
         * Burly Wood
         */
        public static final int burlywood=0x7f040035;
        public static final int cadetblue=0x7f040072;
        public static final int chartreuse=0x7f040065;
        public static final int chocolate=0x7f040040;
        public static final int coral=0x7f040018;
        public static final int cornflowerblue=0x7f040071;
        public static final int cornsilk=0x7f040008;
        /**
         * Crimson
         */
        public static final int crimson=0x7f040038;
        /**
         * Cyan
         */
        public static final int cyan=0x7f040084;
        /**
         * Dark Blue
         */
        public static final int darkblue=0x7f040090;
        /**
         * Dark Cyan
         */
        public static final int darkcyan=0x7f04008a;
        /**
         * Dark Goldenrod
         */
        public static final int darkgoldenrod=0x7f040048;
        /**
         * Dark Gray
         */
        public static final int darkgray=0x7f04004f;
        /**
         * Dark Green
         */
        public static final int darkgreen=0x7f04008d;
        /**
         * Dark Grey
         */
        public static final int darkgrey=0x7f040050;
        /**
         * Dark Khaki
         */
        public static final int darkkhaki=0x7f040045;
        /**
         * Dark Magenta
         */
        public static final int darkmagenta=0x7f04005a;
        /**
         * Dark Olive Green
         */
        public static final int darkolivegreen=0x7f040073;
        public static final int darkorange=0x7f040017;
        public static final int darkorchid=0x7f040053;
        /**
         * Dark Red
         */
        public static final int darkred=0x7f04005b;
        /**
         * Dark Salmon
         */
        public static final int darksalmon=0x7f040032;
        /**
         * Dark Sea Green
         */
        public static final int darkseagreen=0x7f040058;
        /**
         * Dark Slate Blue
         */
        public static final int darkslateblue=0x7f040076;
        /**
         * Dark Slate Gray
         */
        public static final int darkslategray=0x7f04007c;
        /**
         * Dark Slate Grey
         */
        public static final int darkslategrey=0x7f04007d;
        /**
         * Dark Turquoise
         */
        public static final int darkturquoise=0x7f040088;
        /**
         * Dark Violet
         */
        public static final int darkviolet=0x7f040055;
        /**
         * Deep Pink
         */
        public static final int deeppink=0x7f04001c;
        /**
         * Deep Sky Blue
         */
        public static final int deepskyblue=0x7f040089;
        /**
         * Dim Gray
         */
        public static final int dimgray=0x7f04006e;
        /**
         * Dim Grey
         */
        public static final int dimgrey=0x7f04006f;
        /**
         * Dodger Blue
         */
        public static final int dodgerblue=0x7f040081;
        /**
         * Firebrick
         */
        public static final int firebrick=0x7f040049;
        /**
         * Floral White
         */
        public static final int floralwhite=0x7f040006;
        /**
         * Forest Green
         */
        public static final int forestgreen=0x7f04007f;
        public static final int fuchsia=0x7f04001d;
        /**
         * Gainsboro
         */
        public static final int gainsboro=0x7f040037;
        /**
         * Ghost White
         */
        public static final int ghostwhite=0x7f040025;
        public static final int gold=0x7f040012;
        /**
         * Goldenrod
         */
        public static final int goldenrod=0x7f04003a;
        /**
         * Gray
         */
        public static final int gray=0x7f04005f;
        public static final int green=0x7f04008c;
        public static final int greenyellow=0x7f04004d;
        /**
         * Grey
         */
        public static final int grey=0x7f040060;
        /**
         * Honeydew
         */
        public static final int honeydew=0x7f04002c;
        public static final int hotpink=0x7f040019;
        /**
         * Indian Red
         */
        public static final int indianred=0x7f040042;
        /**
         * Indigo
         */
        public static final int indigo=0x7f040074;
        /**
         * Ivory
         */
        public static final int ivory=0x7f040002;
        /**
         * Khaki
         */
        public static final int khaki=0x7f04002e;
        /**
         * Lavender
         */
        public static final int lavender=0x7f040033;
        public static final int lavenderblush=0x7f04000a;
        /**
         * Lawn Green
         */
        public static final int lawngreen=0x7f040066;
        /**
         * Lemon Chiffon
         */
        public static final int lemonchiffon=0x7f040007;
        /**
         * Light Blue
         */
        public static final int lightblue=0x7f04004e;
        /**
         * Light Coral
         */
        public static final int lightcoral=0x7f04002f;
        /**
         * Light Cyan
         */
        public static final int lightcyan=0x7f040034;
        /**
         * Light Goldenrod Yellow
         */
        public static final int lightgoldenrodyellow=0x7f040021;
        /**
         * Light Gray
         */
        public static final int lightgray=0x7f04003d;
        /**
         * Light Green
         */
        public static final int lightgreen=0x7f040057;
        /**
         * Light Grey
         */
        public static final int lightgrey=0x7f04003e;
        /**
         * Light Pink
         */
        public static final int lightpink=0x7f040014;
        /**
         * Light Salmon
         */
        public static final int lightsalmon=0x7f040016;
        /**
         * Light Sea Green
         */
        public static final int lightseagreen=0x7f040080;
        /**
         * Light Sky Blue
         */
        public static final int lightskyblue=0x7f04005d;
        /**
         * Light Slate Gray
         */
        public static final int lightslategray=0x7f040068;
        /**
         * Light Slate Grey
         */
        public static final int lightslategrey=0x7f040069;
        /**
         * Light Steel Blue
         */
        public static final int lightsteelblue=0x7f04004b;
        /**
         * Light Yellow
         */
        public static final int lightyellow=0x7f040003;
        /**
         * Lime
         */
        public static final int lime=0x7f040086;
        /**
         * Lime Green
         */
        public static final int limegreen=0x7f04007b;
        /**
         * Linen
         */
        public static final int linen=0x7f040022;
        /**
         * Magenta
         */
        public static final int magenta=0x7f04001e;
        /**
         * Maroon
         */
        public static final int maroon=0x7f040063;
        /**
         * Medium Aquamarine
         */
        public static final int mediumaquamarine=0x7f040070;
        public static final int mediumblue=0x7f04008f;
        /**
         * Medium Orchid
         */
        public static final int mediumorchid=0x7f040047;
        /**
         * Medium Purple
         */
        public static final int mediumpurple=0x7f040056;
        /**
         * Medium Sea Green
         */
        public static final int mediumseagreen=0x7f04007a;
        /**
         * Medium Slate Blue
         */
        public static final int mediumslateblue=0x7f040067;
        /**
         * Medium Spring Green
         */
        public static final int mediumspringgreen=0x7f040087;
        /**
         * Medium Turquoise
         */
        public static final int mediumturquoise=0x7f040075;
        /**
         * Medium Violet Red
         */
        public static final int mediumvioletred=0x7f040043;
        /**
         * Midnight Blue
         */
        public static final int midnightblue=0x7f040082;
        /**
         * Mint Cream
         */
        public static final int mintcream=0x7f040026;
        /**
         * Misty Rose
         */
        public static final int mistyrose=0x7f04000d;
        /**
         * Moccasin
         */
        public static final int moccasin=0x7f04000f;
        /**
         * Navajo White
         */
        public static final int navajowhite=0x7f040010;
        /**
         * Navy
         */
        public static final int navy=0x7f040091;
        /**
         * Old Lace
         */
        public static final int oldlace=0x7f040020;
        /**
         * Olive
         */
        public static final int olive=0x7f040061;
        /**
         * Olive Drab
         */
        public static final int olivedrab=0x7f04006c;
        /**
         * Orange
         */
        public static final int orange=0x7f040015;
        /**
         * Orange Red
         */
        public static final int orangered=0x7f04001b;
        /**
         * Orchid
         */
        public static final int orchid=0x7f04003b;
        /**
         * Pale Goldenrod
         */
        public static final int palegoldenrod=0x7f040030;
        /**
         * Pale Green
         */
        public static final int palegreen=0x7f040054;
        /**
         * Pale Turquoise
         */
        public static final int paleturquoise=0x7f04004c;
        /**
         * Pale Violet Red
         */
        public static final int palevioletred=0x7f040039;
        /**
         * Papaya Whip
         */
        public static final int papayawhip=0x7f04000b;
        /**
         * Peach Puff
         */
        public static final int peachpuff=0x7f040011;
        /**
         * Peru
         */
        public static final int peru=0x7f040041;
        /**
         * Pink
         */
        public static final int pink=0x7f040013;
        /**
         * Plum
         */
        public static final int plum=0x7f040036;
        /**
         *  Powder Blue
         */
        public static final int powderblue=0x7f04004a;
        /**
         * Purple
         */
        public static final int purple=0x7f040062;
        /**
         * Red
         */
        public static final int red=0x7f04001f;
        /**
         * Rosy Brown
         */
        public static final int rosybrown=0x7f040046;
        /**
         * RoyalBlue
         */
        public static final int royalblue=0x7f040078;
        /**
         * Saddle Brown
         */
        public static final int saddlebrown=0x7f040059;
        /**
         * Salmon
         */
        public static final int salmon=0x7f040024;
        /**
         * Sandy Brown
         */
        public static final int sandybrown=0x7f04002a;
        /**
         * Sea Green
         */
        public static final int seagreen=0x7f04007e;
        /**
         * Seashell
         */
        public static final int seashell=0x7f040009;
        /**
         * Sienna
         */
        public static final int sienna=0x7f040052;
        /**
         * Silver
         */
        public static final int silver=0x7f040044;
        /**
         * Sky Blue
         */
        public static final int skyblue=0x7f04005e;
        /**
         * Slate Blue
         */
        public static final int slateblue=0x7f04006d;
        /**
         * Slate Gray
         */
        public static final int slategray=0x7f04006a;
        /**
         * Slate Grey
         */
        public static final int slategrey=0x7f04006b;
        public static final int snow=0x7f040005;
        public static final int springgreen=0x7f040085;
        /**
         * Steel Blue
         */
        public static final int steelblue=0x7f040077;
        public static final int tab=0x7f040001;
        /**
         * Tan
         */
        public static final int tan=0x7f04003f;
        /**
         * Teal
         */
        public static final int teal=0x7f04008b;
        /**
         * Thistle
         */
        public static final int thistle=0x7f04003c;
        public static final int tomato=0x7f04001a;
        /**
         * Turquoise
         */
        public static final int turquoise=0x7f040079;
        /**
         * Violet
         */
        public static final int violet=0x7f040031;
        /**
         * Wheat
         */
        public static final int wheat=0x7f040029;
        /**
         * White
         */
        public static final int white=0x7f040000;
        /**
         *  White Smoke
         */
        public static final int whitesmoke=0x7f040027;
        /**
         *黄色 Yellow 
         */
        public static final int yellow=0x7f040004;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int a1=0x7f020000;
        public static final int actionbar_background=0x7f020001;
        public static final int app=0x7f020002;
        public static final int bar=0x7f020003;
        public static final int bar_bg=0x7f020004;
        public static final int black=0x7f0200b1;
        public static final int book2=0x7f020005;
        public static final int book4_1=0x7f020006;
        public static final int book4_2=0x7f020007;
        public static final int book5=0x7f020008;
        public static final int book6=0x7f020009;
        public static final int btn_normal=0x7f02000a;
        public static final int btn_pressed=0x7f02000b;
        public static final int ccnu_logo=0x7f02000c;
        public static final int checkbox=0x7f02000d;
        public static final int checkbox_normal=0x7f02000e;
        public static final int checkbox_pressed=0x7f02000f;
        public static final int chm=0x7f020010;
        public static final int clouddisk=0x7f020011;
        public static final int course_topic=0x7f020012;
        public static final int courseassignment_item_style=0x7f020013;
        public static final int coursemember_student=0x7f020014;
        public static final int coursemember_teacher=0x7f020015;
        public static final int coursetools=0x7f020016;
        public static final int coursetools_activity_abstract=0x7f020017;
        public static final int coursetools_activity_homework=0x7f020018;
        public static final int coursetools_activity_inform=0x7f020019;
        public static final int coursetools_activity_member=0x7f02001a;
        public static final int coursetools_activity_resource=0x7f02001b;
        public static final int coursetools_activity_score=0x7f02001c;
        public static final int coursetools_activity_setting=0x7f02001d;
        public static final int coursetools_activity_static=0x7f02001e;
        public static final int coursetopic_actionbar_bt=0x7f02001f;
        public static final int cyberplayer_listbtn_normal=0x7f020020;
        public static final int cyberplayer_listbtn_pressed=0x7f020021;
        public static final int cyberplayer_next_play=0x7f020022;
        public static final int cyberplayer_next_play_disable=0x7f020023;
        public static final int cyberplayer_next_play_pressed=0x7f020024;
        public static final int cyberplayer_play_media=0x7f020025;
        public static final int cyberplayer_play_media_disable=0x7f020026;
        public static final int cyberplayer_play_media_pressed=0x7f020027;
        public static final int cyberplayer_retreat_media=0x7f020028;
        public static final int cyberplayer_retreat_media_disable=0x7f020029;
        public static final int cyberplayer_retreat_media_pressed=0x7f02002a;
        public static final int cyberplayer_seekbar_background=0x7f02002b;
        public static final int cyberplayer_seekbar_background_normal=0x7f02002c;
        public static final int cyberplayer_seekbar_background_process=0x7f02002d;
        public static final int cyberplayer_seekbar_background_sound_normal=0x7f02002e;
        public static final int cyberplayer_seekbar_background_sound_process=0x7f02002f;
        public static final int cyberplayer_seekbar_cache=0x7f020030;
        public static final int cyberplayer_seekbar_normal=0x7f020031;
        public static final int cyberplayer_seekbar_ratio=0x7f020032;
        public static final int cyberplayer_seekbar_ratio_white=0x7f020033;
        public static final int cyberplayer_stop_media=0x7f020034;
        public static final int cyberplayer_stop_media_disable=0x7f020035;
        public static final int cyberplayer_stop_media_pressed=0x7f020036;
        public static final int cyberplayer_textbtn_background_blue=0x7f020037;
        public static final int cyberplayer_titlebar_return=0x7f020038;
        public static final int cyberplayer_volumebar_background=0x7f020039;
        public static final int defaultactivity_message=0x7f02003a;
        public static final int dial_show_pressed=0x7f02003b;
        public static final int doc_doc=0x7f02003c;
        public static final int doc_photo=0x7f02003d;
        public static final int doc_unsupport=0x7f02003e;
        public static final int dot=0x7f02003f;
        public static final int dot_selected=0x7f020040;
        public static final int dot_unselected=0x7f020041;
        public static final int down=0x7f020042;
        public static final int example_tab_item_bg=0x7f020043;
        public static final int excel=0x7f020044;
        public static final int excel_selected_sheet=0x7f020045;
        public static final int excel_sheet_bar_bg=0x7f020046;
        public static final int excel_unselected_sheet=0x7f020047;
        public static final int home_btn_bg_d=0x7f020048;
        public static final int home_btn_bg_n=0x7f020049;
        public static final int home_btn_bg_s=0x7f02004a;
        public static final int homework=0x7f02004b;
        public static final int html=0x7f02004c;
        public static final int ic_launcher=0x7f02004d;
        public static final int ic_next_play=0x7f02004e;
        public static final int ic_next_play_disable=0x7f02004f;
        public static final int ic_next_play_pressed=0x7f020050;
        public static final int ic_play_media=0x7f020051;
        public static final int ic_play_media_disable=0x7f020052;
        public static final int ic_play_media_pressed=0x7f020053;
        public static final int ic_retreat_media=0x7f020054;
        public static final int ic_retreat_media_disable=0x7f020055;
        public static final int ic_retreat_media_pressed=0x7f020056;
        public static final int ic_stop_media=0x7f020057;
        public static final int ic_stop_media_disable=0x7f020058;
        public static final int ic_stop_media_pressed=0x7f020059;
        public static final int icon=0x7f02005a;
        public static final int icon_home=0x7f02005b;
        public static final int icon_meassage=0x7f02005c;
        public static final int icon_more=0x7f02005d;
        public static final int icon_selfinfo=0x7f02005e;
        public static final int icon_square=0x7f02005f;
        public static final int info=0x7f020060;
        public static final int initiation1=0x7f020061;
        public static final int initiation2=0x7f020062;
        public static final int initiation3=0x7f020063;
        public static final int initiation4=0x7f020064;
        public static final int login_button=0x7f020065;
        public static final int login_button_select=0x7f020066;
        public static final int maintab_toolbar_bg=0x7f020067;
        public static final int member_tab_bg=0x7f020068;
        public static final int more_liaoliao=0x7f020069;
        public static final int more_qiehuan=0x7f02006a;
        public static final int more_qingkong=0x7f02006b;
        public static final int more_shezhi=0x7f02006c;
        public static final int more_xiazai=0x7f02006d;
        public static final int more_zhuxiao=0x7f02006e;
        public static final int music=0x7f02006f;
        public static final int mycourse_lecturecourse=0x7f020070;
        public static final int mycourse_visitorcourse=0x7f020071;
        public static final int mycourseactivity_game=0x7f020072;
        public static final int mycourseactivity_search=0x7f020073;
        public static final int mycourseactivity_store=0x7f020074;
        public static final int mycourseactivity_time=0x7f020075;
        public static final int mycourseactivity_update=0x7f020076;
        public static final int next_btn_style=0x7f020077;
        public static final int no_homework=0x7f020078;
        public static final int no_inform=0x7f020079;
        public static final int noresource=0x7f02007a;
        public static final int other=0x7f02007b;
        public static final int pause=0x7f02007c;
        public static final int pause_btn_style=0x7f02007d;
        public static final int pdf=0x7f02007e;
        public static final int pdfopen_excel=0x7f02007f;
        public static final int pdfopen_pdf=0x7f020080;
        public static final int pdfopen_pic=0x7f020081;
        public static final int pdfopen_ppt=0x7f020082;
        public static final int pdfopen_video=0x7f020083;
        public static final int pdfopen_word=0x7f020084;
        public static final int photo_photo=0x7f020085;
        public static final int photo_unsupport=0x7f020086;
        public static final int pic=0x7f020087;
        public static final int play_btn_style=0x7f020088;
        public static final int ppt=0x7f020089;
        public static final int pre_btn_style=0x7f02008a;
        public static final int publicloading=0x7f02008b;
        public static final int rar=0x7f02008c;
        public static final int red=0x7f0200b0;
        public static final int resource_doc=0x7f02008d;
        public static final int resource_photo=0x7f02008e;
        public static final int resource_unsupport=0x7f02008f;
        public static final int resource_video=0x7f020090;
        public static final int shape_grid_item=0x7f020091;
        public static final int shape_loginbutton=0x7f020092;
        public static final int shape_mytab=0x7f020093;
        public static final int shape_tiyanbutton=0x7f020094;
        public static final int start_bg=0x7f020095;
        public static final int start_btn=0x7f020096;
        public static final int student=0x7f020097;
        public static final int tab_campus_message=0x7f020098;
        public static final int tab_clouddisk=0x7f020099;
        public static final int tab_coursecenter=0x7f02009a;
        public static final int tab_divider=0x7f02009b;
        public static final int tab_more=0x7f02009c;
        public static final int tab_mycourse=0x7f02009d;
        public static final int tab_returnindex=0x7f02009e;
        public static final int tab_talk=0x7f02009f;
        public static final int te_bg=0x7f0200a0;
        public static final int teacher=0x7f0200a1;
        public static final int text=0x7f0200a2;
        public static final int titlebar_bg_nor=0x7f0200a3;
        public static final int toolbar_refresh_icon=0x7f0200a4;
        public static final int toolbar_saysomething_icon=0x7f0200a5;
        public static final int unsupport_unsupport=0x7f0200a6;
        public static final int video=0x7f0200a7;
        public static final int video_doc=0x7f0200a8;
        public static final int video_photo=0x7f0200a9;
        public static final int video_unsupport=0x7f0200aa;
        public static final int video_video=0x7f0200ab;
        public static final int welcome_background=0x7f0200ac;
        public static final int wenjianjia=0x7f0200ad;
        public static final int white_background=0x7f0200ae;
        public static final int word=0x7f0200af;
    }
    public static final class id {
        public static final int TO=0x7f0a0004;
        public static final int action_exit=0x7f0a00fd;
        public static final int action_password=0x7f0a00fb;
        public static final int action_search=0x7f0a00fa;
        public static final int action_settings=0x7f0a00fc;
        public static final int add=0x7f0a0096;
        public static final int attachment1=0x7f0a0007;
        public static final int attachment_item=0x7f0a0026;
        public static final int bks_login_imageButton1=0x7f0a002b;
        public static final int bks_login_password=0x7f0a0028;
        public static final int bks_login_username=0x7f0a0027;
        public static final int bt1=0x7f0a0091;
        public static final int bt2=0x7f0a0092;
        public static final int bt3=0x7f0a0093;
        public static final int bt5=0x7f0a0094;
        public static final int bt6=0x7f0a0095;
        public static final int btn=0x7f0a00b6;
        public static final int button1=0x7f0a0002;
        public static final int button2=0x7f0a0019;
        public static final int campusmessage_webview=0x7f0a002c;
        public static final int cancel=0x7f0a00d9;
        public static final int clouddisk_viewpager=0x7f0a0035;
        public static final int confirm=0x7f0a00d8;
        public static final int container=0x7f0a0033;
        public static final int content=0x7f0a0006;
        public static final int content1=0x7f0a0005;
        public static final int content_container=0x7f0a003b;
        public static final int control_panel=0x7f0a003a;
        public static final int controlbar=0x7f0a001d;
        public static final int courseCenterIcon=0x7f0a0014;
        public static final int courseCenterName=0x7f0a0013;
        public static final int course_activity_coursename=0x7f0a003c;
        public static final int course_activity_coursewarelist=0x7f0a0042;
        public static final int course_activity_gridview=0x7f0a0043;
        public static final int course_activity_modulename=0x7f0a0040;
        public static final int course_activity_topicname=0x7f0a003e;
        public static final int course_presentation_coursename1=0x7f0a0049;
        public static final int course_presentation_gridview=0x7f0a004c;
        public static final int course_presentation_modulelist=0x7f0a004b;
        public static final int course_presentation_topicname1=0x7f0a004a;
        public static final int course_tools_course_learnning=0x7f0a0063;
        public static final int course_tools_courseno=0x7f0a0061;
        public static final int course_tools_coursepic=0x7f0a005e;
        public static final int course_tools_teacher=0x7f0a005f;
        public static final int course_tools_teachername=0x7f0a0060;
        public static final int course_tools_termcode=0x7f0a0062;
        public static final int course_tools_title=0x7f0a005d;
        public static final int course_topic_coursedescription=0x7f0a0053;
        public static final int course_topic_courseno=0x7f0a0050;
        public static final int course_topic_coursepic=0x7f0a004e;
        public static final int course_topic_teacher=0x7f0a0051;
        public static final int course_topic_teachername=0x7f0a004f;
        public static final int course_topic_termcode=0x7f0a0052;
        public static final int course_topic_title1=0x7f0a004d;
        public static final int courseassignBeginTime=0x7f0a0011;
        public static final int courseassignmentEndTime=0x7f0a0012;
        public static final int courseassignmentHeader=0x7f0a000b;
        public static final int courseassignmentName=0x7f0a000c;
        public static final int courseassignmentScore=0x7f0a000d;
        public static final int courseassignmentStuNumber=0x7f0a000e;
        public static final int courseassignmentSubmit=0x7f0a000f;
        public static final int courseassignmentWherthersubmit=0x7f0a0010;
        public static final int courseassignmentcontent=0x7f0a000a;
        public static final int coursemember_image=0x7f0a006a;
        public static final int coursetools_draggridview=0x7f0a0064;
        public static final int coursetools_image=0x7f0a0065;
        public static final int coursetools_text=0x7f0a0066;
        public static final int coursetopic_relative1=0x7f0a0055;
        public static final int coursetopic_relative2=0x7f0a0057;
        public static final int coursetopic_viewpager=0x7f0a005a;
        public static final int coursetopic_viewpager_img=0x7f0a0059;
        public static final int coursetopic_viewpager_txt1=0x7f0a0056;
        public static final int coursetopic_viewpager_txt2=0x7f0a0058;
        public static final int courseware_activity_coursename=0x7f0a006c;
        public static final int courseware_activity_coursename1=0x7f0a006d;
        public static final int courseware_activity_modulename=0x7f0a0070;
        public static final int courseware_activity_modulename1=0x7f0a0071;
        public static final int courseware_activity_topicname=0x7f0a006e;
        public static final int courseware_activity_topicname1=0x7f0a006f;
        public static final int courseware_relativelay1=0x7f0a0073;
        public static final int courseware_relativelay2=0x7f0a0075;
        public static final int courseware_viewpager=0x7f0a0078;
        public static final int courseware_viewpager_img=0x7f0a0077;
        public static final int courseware_viewpager_txt1=0x7f0a0074;
        public static final int courseware_viewpager_txt2=0x7f0a0076;
        public static final int date=0x7f0a00a5;
        public static final int date1=0x7f0a00a6;
        public static final int default_relative1=0x7f0a0079;
        public static final int default_relative2=0x7f0a007a;
        public static final int default_webview=0x7f0a007b;
        public static final int deleteBut=0x7f0a00cd;
        public static final int dialog_view=0x7f0a0082;
        public static final int document_frame1=0x7f0a007c;
        public static final int document_frame2=0x7f0a007f;
        public static final int document_linear=0x7f0a0034;
        public static final int document_return_btn=0x7f0a007e;
        public static final int document_show_button1=0x7f0a007d;
        public static final int document_show_button2=0x7f0a0081;
        public static final int domain=0x7f0a00b5;
        public static final int editpass=0x7f0a00b4;
        public static final int edittext1=0x7f0a0000;
        public static final int edittext2=0x7f0a0001;
        public static final int example_center=0x7f0a008c;
        public static final int example_left=0x7f0a008a;
        public static final int example_right=0x7f0a008b;
        public static final int example_tv=0x7f0a0089;
        public static final int fieldid=0x7f0a0018;
        public static final int final_resource_item_coursejpg=0x7f0a009e;
        public static final int final_resource_item_coursetitle=0x7f0a009f;
        public static final int final_resource_item_title=0x7f0a009d;
        public static final int final_resource_item_videojpg=0x7f0a00a0;
        public static final int final_resource_item_videotitle=0x7f0a00a1;
        public static final int geturl_txt=0x7f0a009c;
        public static final int ib=0x7f0a0084;
        public static final int icon=0x7f0a00a3;
        public static final int imageView1=0x7f0a0046;
        public static final int image_show=0x7f0a00a2;
        public static final int img=0x7f0a0037;
        public static final int info=0x7f0a0039;
        public static final int insertBut=0x7f0a00cb;
        public static final int introduction=0x7f0a0044;
        public static final int iv=0x7f0a0098;
        public static final int learn_gridview=0x7f0a00c1;
        public static final int learn_more_text=0x7f0a00c0;
        public static final int learning_special_gridview=0x7f0a00ae;
        public static final int learning_topic_gridview=0x7f0a00af;
        public static final int learningexercising_activity_gridview=0x7f0a00ad;
        public static final int linearlayout1=0x7f0a0072;
        public static final int list=0x7f0a00e0;
        public static final int listView1=0x7f0a0009;
        public static final int list_item_tv=0x7f0a00b0;
        public static final int ll=0x7f0a00a8;
        public static final int ll1=0x7f0a003d;
        public static final int ll2=0x7f0a003f;
        public static final int ll3=0x7f0a0041;
        public static final int login_button=0x7f0a00a9;
        public static final int login_check1=0x7f0a0029;
        public static final int login_check2=0x7f0a002a;
        public static final int loginspinner_item=0x7f0a00b7;
        public static final int lv=0x7f0a0097;
        public static final int media_progress=0x7f0a0022;
        public static final int memberteachername=0x7f0a006b;
        public static final int message=0x7f0a00aa;
        public static final int more_enter=0x7f0a00bc;
        public static final int more_icon=0x7f0a005b;
        public static final int more_img=0x7f0a00bb;
        public static final int more_listview=0x7f0a00ba;
        public static final int more_title=0x7f0a005c;
        public static final int mycourse_relative=0x7f0a00bd;
        public static final int mycourse_relative_learn=0x7f0a00be;
        public static final int mycourse_relative_visitor=0x7f0a00c3;
        public static final int mycourse_search_list=0x7f0a00c6;
        public static final int mylecture_course_gridview=0x7f0a00c9;
        public static final int mylecture_course_text=0x7f0a00c8;
        public static final int mylecture_relative=0x7f0a00c7;
        public static final int mylecturecourse_search_list=0x7f0a00ca;
        public static final int mylist=0x7f0a0003;
        public static final int mylist1=0x7f0a0008;
        public static final int mytoast=0x7f0a00ce;
        public static final int mytxt=0x7f0a00bf;
        public static final int myvisitor_course_gridview=0x7f0a00d1;
        public static final int myvisitor_course_text=0x7f0a00d0;
        public static final int myvisitor_relative=0x7f0a00cf;
        public static final int myvisitorcourse_search_list=0x7f0a00d2;
        public static final int name=0x7f0a0086;
        public static final int negativeButton=0x7f0a00ac;
        public static final int new_pass=0x7f0a00d6;
        public static final int next_btn=0x7f0a0020;
        public static final int no_inform_image=0x7f0a00d3;
        public static final int no_inform_text=0x7f0a00d4;
        public static final int old_pass=0x7f0a00d5;
        public static final int password=0x7f0a00b3;
        public static final int pb=0x7f0a0088;
        public static final int pbtv=0x7f0a0087;
        public static final int pdfopen_image=0x7f0a00db;
        public static final int pdfopen_list=0x7f0a00da;
        public static final int pdfopen_text=0x7f0a00dc;
        public static final int play_btn=0x7f0a001f;
        public static final int positiveButton=0x7f0a00ab;
        public static final int pre_btn=0x7f0a001e;
        public static final int relative_left=0x7f0a0015;
        public static final int relative_player=0x7f0a00f1;
        public static final int resopenfai_button=0x7f0a00de;
        public static final int resopenfail_txt=0x7f0a00dd;
        public static final int resourceexpanding_activity_gridview=0x7f0a00df;
        public static final int return_coursetools=0x7f0a00f8;
        public static final int root1=0x7f0a001a;
        public static final int screen_button1=0x7f0a00f5;
        public static final int screen_button2=0x7f0a00f2;
        public static final int screen_return_btn=0x7f0a00f3;
        public static final int sheet_container=0x7f0a008e;
        /**
         * sheetbar_container
         */
        public static final int sheetbar_container=0x7f0a008d;
        public static final int show=0x7f0a0017;
        public static final int size=0x7f0a0085;
        public static final int start_img=0x7f0a00e1;
        public static final int studentlist=0x7f0a0068;
        public static final int stuname=0x7f0a0047;
        public static final int stunum=0x7f0a0048;
        public static final int tab01=0x7f0a0067;
        public static final int tab_campusmessage=0x7f0a0036;
        public static final int tab_clouddisk=0x7f0a0030;
        public static final int tab_coursecenter=0x7f0a002f;
        public static final int tab_group=0x7f0a002d;
        public static final int tab_item_tv=0x7f0a0025;
        public static final int tab_more=0x7f0a0031;
        public static final int tab_mycourse=0x7f0a002e;
        public static final int tab_returnindex=0x7f0a0032;
        public static final int tab_top=0x7f0a0024;
        public static final int teacher_student=0x7f0a00f9;
        public static final int teacherlist=0x7f0a0069;
        public static final int text=0x7f0a0045;
        public static final int text1=0x7f0a00b8;
        public static final int text2=0x7f0a00b9;
        public static final int time_current=0x7f0a0021;
        public static final int time_total=0x7f0a0023;
        public static final int tipTextView=0x7f0a0083;
        public static final int title=0x7f0a0038;
        public static final int title1=0x7f0a00a4;
        public static final int tl=0x7f0a0090;
        public static final int topic_linearlayout1=0x7f0a0054;
        public static final int tv=0x7f0a008f;
        public static final int tv1=0x7f0a009b;
        public static final int tv2=0x7f0a009a;
        public static final int tv3=0x7f0a0099;
        public static final int twice_pass=0x7f0a00d7;
        public static final int updateBut=0x7f0a00cc;
        public static final int user=0x7f0a00b1;
        public static final int useredit=0x7f0a00b2;
        public static final int userinfo_role=0x7f0a00e4;
        public static final int userinfo_text=0x7f0a00e2;
        public static final int userinfo_username=0x7f0a00e3;
        public static final int version_communication3=0x7f0a00eb;
        public static final int version_communication4=0x7f0a00ec;
        public static final int version_date1=0x7f0a00e9;
        public static final int version_date2=0x7f0a00ea;
        public static final int version_developer1=0x7f0a00ed;
        public static final int version_developer2=0x7f0a00ee;
        public static final int version_name1=0x7f0a00e5;
        public static final int version_name2=0x7f0a00e6;
        public static final int version_number1=0x7f0a00e7;
        public static final int version_number2=0x7f0a00e8;
        public static final int video_frame1=0x7f0a00f4;
        public static final int video_frame2=0x7f0a00f0;
        public static final int video_resourceshow_linear=0x7f0a00ef;
        public static final int video_view=0x7f0a001c;
        public static final int videoviewholder=0x7f0a001b;
        public static final int viewpager=0x7f0a00a7;
        public static final int viewpager1=0x7f0a0016;
        public static final int viewpager2=0x7f0a0080;
        public static final int viewpagertry=0x7f0a00f6;
        public static final int visitor_gridview=0x7f0a00c2;
        public static final int visitor_more_text=0x7f0a00c5;
        public static final int vistor_text=0x7f0a00c4;
        public static final int wpswebview=0x7f0a00f7;
    }
    public static final class layout {
        public static final int abstract_activity=0x7f030000;
        public static final int activity_course_annoucement=0x7f030001;
        public static final int activity_course_annoucement_content=0x7f030002;
        public static final int activity_course_assignment=0x7f030003;
        public static final int activity_course_assignment_content_item=0x7f030004;
        public static final int activity_course_assignment_item=0x7f030005;
        public static final int activity_course_member=0x7f030006;
        public static final int activity_courses_center_item1=0x7f030007;
        public static final int activity_courses_center_item2=0x7f030008;
        public static final int activity_couse_assignment_item=0x7f030009;
        public static final int activity_filedetails=0x7f03000a;
        public static final int activity_uer_info=0x7f03000b;
        public static final int activity_video_view_playing=0x7f03000c;
        public static final int api_tab_host=0x7f03000d;
        public static final int api_tab_item=0x7f03000e;
        public static final int attachment_item=0x7f03000f;
        public static final int bks_login=0x7f030010;
        public static final int campusmessage_activity=0x7f030011;
        public static final int chapter=0x7f030012;
        public static final int cloud_disk_document_show=0x7f030013;
        public static final int clouddisk_activity=0x7f030014;
        public static final int clouddisk_list_item=0x7f030015;
        public static final int content_activity=0x7f030016;
        public static final int content_b_activity=0x7f030017;
        public static final int course=0x7f030018;
        public static final int course_activity_activity=0x7f030019;
        public static final int course_introduction_activity=0x7f03001a;
        public static final int course_member_list=0x7f03001b;
        public static final int course_presentation_activity=0x7f03001c;
        public static final int course_topic_activity=0x7f03001d;
        public static final int courseassignment_item_style=0x7f03001e;
        public static final int coursecenter_activity=0x7f03001f;
        public static final int coursecenter_listview_item=0x7f030020;
        public static final int coursetools_activity=0x7f030021;
        public static final int coursetools_gridview_item=0x7f030022;
        public static final int coursetools_member_list=0x7f030023;
        public static final int coursetools_member_list_student=0x7f030024;
        public static final int coursetools_member_teacherlist=0x7f030025;
        public static final int coursetools_member_teacherlist_item=0x7f030026;
        public static final int courseware_activity=0x7f030027;
        public static final int default_activity=0x7f030028;
        public static final int document_resource_show_activity=0x7f030029;
        public static final int download_dialog=0x7f03002a;
        public static final int download_dialog2=0x7f03002b;
        public static final int downloadlist=0x7f03002c;
        public static final int example_activity=0x7f03002d;
        public static final int example_top=0x7f03002e;
        public static final int excel_b_content=0x7f03002f;
        public static final int excel_content=0x7f030030;
        public static final int file_info=0x7f030031;
        public static final int file_manager_activity=0x7f030032;
        public static final int filemanager_tools_list=0x7f030033;
        public static final int folder_info=0x7f030034;
        public static final int folder_list=0x7f030035;
        public static final int getvideourl=0x7f030036;
        public static final int grid_final_resource_item=0x7f030037;
        public static final int grid_item=0x7f030038;
        public static final int home=0x7f030039;
        public static final int image_docu_b_show=0x7f03003a;
        public static final int image_docu_show=0x7f03003b;
        public static final int inform_document_show_activity=0x7f03003c;
        public static final int inform_item=0x7f03003d;
        public static final int initiation_activity=0x7f03003e;
        public static final int isexit_alertdialog=0x7f03003f;
        public static final int learningexercising_activity=0x7f030040;
        public static final int learningspecial_activity=0x7f030041;
        public static final int learningtopic_activity=0x7f030042;
        public static final int list_item=0x7f030043;
        public static final int listview_item=0x7f030044;
        public static final int loading_animation=0x7f030045;
        public static final int loading_dialog=0x7f030046;
        public static final int login=0x7f030047;
        public static final int login_spinner_item=0x7f030048;
        public static final int loglist=0x7f030049;
        public static final int menu=0x7f03004a;
        public static final int module=0x7f03004b;
        public static final int more_activity=0x7f03004c;
        public static final int more_gridview_item=0x7f03004d;
        public static final int more_listview_item=0x7f03004e;
        public static final int mycourse_activity=0x7f03004f;
        public static final int mycouse_search_list_item=0x7f030050;
        public static final int mylecture_course_activity=0x7f030051;
        public static final int mysqldemo=0x7f030052;
        public static final int mytoast_layout=0x7f030053;
        public static final int myvisitor_course_activity=0x7f030054;
        public static final int new_grid_final_resource_item=0x7f030055;
        public static final int noinformation_list_item=0x7f030056;
        public static final int password=0x7f030057;
        public static final int pdfopen_activity=0x7f030058;
        public static final int pdfopen_list_items=0x7f030059;
        public static final int resource=0x7f03005a;
        public static final int resource_openfail_activity=0x7f03005b;
        public static final int resourceexpanding_activity=0x7f03005c;
        public static final int rootfragment_chapter=0x7f03005d;
        public static final int search_list_item=0x7f03005e;
        public static final int site=0x7f03005f;
        public static final int special=0x7f030060;
        public static final int spin_item=0x7f030061;
        public static final int spinner_down_item=0x7f030062;
        public static final int splash=0x7f030063;
        public static final int start_activity=0x7f030064;
        public static final int subchapter=0x7f030065;
        public static final int tabview1=0x7f030066;
        public static final int tabview2=0x7f030067;
        public static final int talk_activity=0x7f030068;
        public static final int te_bg=0x7f030069;
        public static final int tools=0x7f03006a;
        public static final int userinfo_activity=0x7f03006b;
        public static final int version_message_activity=0x7f03006c;
        public static final int video_resource_show_activity=0x7f03006d;
        public static final int viewpagertry=0x7f03006e;
        public static final int wpswebview=0x7f03006f;
    }
    public static final class menu {
        public static final int actionbar_menu=0x7f090000;
        public static final int actionbar_menu_student=0x7f090001;
        public static final int course_tools_menu=0x7f090002;
        public static final int course_tools_menu_student=0x7f090003;
        public static final int main=0x7f090004;
        public static final int menu=0x7f090005;
    }
    public static final class string {
        public static final int action_settings=0x7f070002;
        public static final int add=0x7f070025;
        public static final int app_name=0x7f070000;
        public static final int cancel=0x7f070022;
        public static final int confirm=0x7f070023;
        public static final int copy_text=0x7f070018;
        public static final int download=0x7f070024;
        public static final int edit=0x7f07000a;
        public static final int enter=0x7f07001b;
        public static final int fullscreen1=0x7f070019;
        public static final int fullscreen2=0x7f07001a;
        public static final int goto_bottom=0x7f070014;
        public static final int goto_next=0x7f070015;
        public static final int goto_ok=0x7f070017;
        public static final int goto_prev=0x7f070016;
        public static final int goto_top=0x7f070013;
        public static final int hello_world=0x7f070001;
        public static final int hint=0x7f070003;
        /**
         * Log
         */
        public static final int log=0x7f070021;
        public static final int menu_settings=0x7f07001c;
        public static final int newFile=0x7f070020;
        public static final int parent=0x7f07001f;
        public static final int root=0x7f07001e;
        public static final int save=0x7f070009;
        public static final int title_activity_bks_login=0x7f070005;
        public static final int title_activity_course_activity=0x7f07000e;
        public static final int title_activity_course_presentation=0x7f07000c;
        public static final int title_activity_course_topic=0x7f07000b;
        public static final int title_activity_coursware=0x7f07000d;
        public static final int title_activity_default=0x7f070006;
        public static final int title_activity_main=0x7f07001d;
        public static final int title_activity_mycourse=0x7f070008;
        public static final int title_activity_resource_show=0x7f07000f;
        public static final int title_activity_video_view_playing=0x7f070010;
        public static final int title_clouddisk_default=0x7f070007;
        public static final int title_activity_start=0x7f070004;
        public static final int zoom_in=0x7f070011;
        public static final int zoom_out=0x7f070012;
    }
    public static final class style {
        public static final int ActivityTheme_Light=0x7f080000;
        public static final int actionbar_def_style=0x7f080001;
        public static final int BottomTabStyle=0x7f080003;
        public static final int CustomCheckboxTheme=0x7f080004;
        public static final int Dialog=0x7f08000e;
        /**  Text
         */
        public static final int DialogText=0x7f08000f;
        /**  Title
         */
        public static final int DialogText_Title=0x7f080010;
        public static final int TextAppearance_Holo_Widget_ActionBar_Title_Own=0x7f080002;
        public static final int TextView=0x7f080007;
        public static final int TextView_Middle=0x7f08000b;
        public static final int TextView_Middle_Black=0x7f08000d;
        public static final int TextView_Middle_White=0x7f08000c;
        public static final int TextView_Small=0x7f080008;
        public static final int TextView_Small_Black=0x7f08000a;
        public static final int TextView_Small_White=0x7f080009;
        public static final int Theme=0x7f080005;
        public static final int Theme_Tabhost=0x7f080006;
        public static final int download_dialog=0x7f080012;
        public static final int loading_dialog=0x7f080011;
    }
}

/*
 * Shows the signed-in user's courses for their role as a grid, with a term picker in the action
 * bar, a live title search and a bottom tab bar. onCreate wires the views, empties the course
 * lists it takes from ListManager and starts a worker thread that fetches the course list over
 * HTTP. The result returns through mHandler, whose messages run on the main thread in a chain:
 * parsing (updateCourseInfo), then filtering by role and the default term (initmLearnList), then
 * building the grid (initLearnGridView). The term picker and the search both read mCourseList, the
 * parsed list, and rebuild the grid or the search ListView from it. Tapping a course stores its id
 * in CourseManager and opens CourseTopicActivity.
 */
package com.android.nercel.mooc.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ActionBar.OnNavigationListener;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SearchView.OnQueryTextListener;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.adapter.ImageAdapter;
import com.android.nercel.mooc.data.CheckWebUtilClass;
import com.android.nercel.mooc.data.CourseItem;
import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.ListManager;
import com.android.nercel.mooc.manager.TaskManager;
import com.android.nercel.mooc.manager.UserManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnQueryTextListener so the action bar SearchView set up in onCreateOptionsMenu
 * reports each text change straight to onQueryTextChange.
 */
@SuppressLint("NewApi")
public class MyLectureCourseActivity extends Activity implements
        OnQueryTextListener {
    /**
     * These are the what codes for mHandler. The worker thread posts MSG_UPDATE_COURSEINFO when it
     * gets a response and MSG_INFO_FAIL when the response is null. The handler cases then chain
     * UPDATE_COURSEINFO to INIT_LEARNLIST to INIT_LEARN_GRIDVIEW.
     */
    private static final int MSG_UPDATE_COURSEINFO = 1;
    private static final int MSG_INIT_LEARNLIST = 2;
    private static final int MSG_INIT_VISITORLIST = 3;
    private static final int MSG_INIT_LEARN_GRIDVIEW = 4;
    private static final int MSG_INFO_FAIL = 5;

    /**
     * Holds the courses whose title contains the current search text. onQueryTextChange clears it,
     * doSearch refills it, and CourseAdapter reads it by position.
     */
    private ArrayList<CourseItem> mSearchList = new ArrayList<CourseItem>();
    private SearchView mSearch;
    private String mUserRole;
    private String mLabel;
    private String mRoleName;// 用户的角色名称
    private String mTermCode;
    private TextView userlabel;

    /**
     * mLearnList, mCourseList and spinnerCourseList are obtained from the ListManager singleton in
     * initViews rather than created here, and initViews empties all three when the screen is
     * created.
     */
    private ArrayList<CourseItem> mLearnList; // 该课程列表按照相应用户角色(用户角色)
    private ArrayList<CourseItem> mCourseList; // 所有课程元素的列表
    private ArrayList<CourseItem> spinnerCourseList; // 按所选学期筛选出的课程列表
    private ImageAdapter mAdapter;
    private SimpleAdapter simpleAdapter;
    private ListView mListView; // 列出的是搜索到的特定课程列表
    private GridView mGridView; // 最基本的课程表页面

    private Button tab_button1;
    private Button tab_button2;
    private Button tab_button3;
    private Button tab_button4;
    private Button tab_button5;

    private String mUserName;
    private CheckWebUtilClass checkWebUtilClass;
    private boolean netThreadFlag = false;
    private ActionBar actionbar;
    private long exitTime = 0;
    private Context context = this;
    /**
     * Raw response body. The worker thread in getCourseList writes it and updateCourseInfo parses
     * it on the main thread; if it is null after the request, the fail message is sent instead.
     */
    private String mCourseInfo = null;
    private static final String COURSE_URI = "http://203.0.113.10:8080/ws/mooc/lesson/getSiteList";
    /**
     * term and termcode are parallel arrays indexed by the spinner position: the label at term[i]
     * selects courses whose term code equals termcode[i], so both arrays must keep the same length
     * and order. The last pair, "全部课程" with "000000", is the all-terms choice handled separately
     * in the navigation listener.
     */
    private static final String[] term = { "2015年春", "2013年秋", "2014年春",
            "2014年夏", "2014年秋", "全部课程" };
    private static final String[] termcode = { "201501", "201302", "201401",
            "201402", "201403", "000000" };
    private int TabId;
    /**
     * Handles the no-network dialog built in netcheck. The labels run opposite to the button
     * roles: the positive button reads "取消" and only dismisses, while the negative button reads
     * "确定" and opens the system wireless settings.
     */
    DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
            case DialogInterface.BUTTON_POSITIVE: // "取消"按钮关闭对话框
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE: // "确定"按钮打开网络设置
                dialog.cancel();
                try {
                    Intent intent;
                    // Build.VERSION.SDK is the API level as a string. Above 10 the public settings
                    // action is used; otherwise the settings app's wireless screen is addressed by
                    // component. A parse failure or a missing activity lands in the catch below
                    // and is only logged.
                    String sdkVersion = Build.VERSION.SDK;
                    if (Integer.valueOf(sdkVersion) > 10) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName(
                                "com.android.settings",
                                "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    Log.i("MainActivity", "open network settings failed, please check...");
                    e.printStackTrace();
                }
                break;
            default:
                break;
            }
        }

    };
    /**
     * Created with the activity on the main thread, so every case runs on the UI thread; this is
     * how the worker thread's result reaches the views.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_UPDATE_COURSEINFO:
                updateCourseInfo();
                break;

            case MSG_INIT_LEARNLIST:
                initmLearnList();
                break;
            case MSG_INIT_LEARN_GRIDVIEW:
                initLearnGridView();
                break;

            case MSG_INFO_FAIL:
                // Shows the "暂无信息" toast with the custom layout, placed at the bottom and raised
                // 110 pixels, when the HTTP request returned null.
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.mytoast_layout, null);
                TextView mytoast = (TextView) layout
                        .findViewById(R.id.mytoast);
                mytoast.setText("暂无信息");
                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.BOTTOM, 0, 110);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                break;
            default:
                break;
            }
            super.handleMessage(msg);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylecture_course_activity);
        TaskManager.getInstance().addActivity(this);
        mUserName = UserManager.getInstance().getUserName();
        // Default term used by initmLearnList. It equals termcode[0], the spinner's first entry
        // "2015年春", so the first grid matches the first spinner label.
        mTermCode = "201501";
        actionbar = getActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        mListView = (ListView) findViewById(R.id.mylecturecourse_search_list);
        mListView.setVisibility(View.INVISIBLE);

        Log.i("MyLectureCourseActivity", "*************mRoleName**************"
                + mRoleName);
        Log.i("MyLectureCourseActivity", "*************mUserName**************"
                + mUserName);

        // Order matters here. actionbar must be assigned before initUserRole sets its title, and
        // initViews must empty the lists before the spinner listener and the HTTP result start
        // filling them.
        initUserRole();
        netcheck();
        initViews();
        initActionBar();
        // 关于底部图标的功能函数
        initTabGroupView();
        getOverflowMenu();
        /* 加入网络线程 */
        getCourseList();
    }

    /**
     * Acts only when no network is connected: it then shows a "无网络连接" toast and a dialog whose
     * buttons are handled by listener2. Connected Wi-Fi or mobile cases change nothing, and the
     * course fetch in onCreate runs either way.
     */
    private void netcheck() {
        // 实例化以便于之后的相关网络联网的操作
        checkWebUtilClass = new CheckWebUtilClass(this);
        if (checkWebUtilClass.isNetworkConnected(this)) {
            if (checkWebUtilClass.isWifiConnected(this)) {
            } else if (checkWebUtilClass.isMobileConnected(this)) {
            }
        } else { //当网络没有连接时

            LayoutInflater factory2 = LayoutInflater.from(this);
            View view2 = factory2.inflate(R.layout.isexit_alertdialog, null);
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.mytoast_layout, null);
            TextView mytoast = (TextView) layout
                    .findViewById(R.id.mytoast);
            mytoast.setText("无网络连接");
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.BOTTOM, 0, 110);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
            MyDialog.Builder mybuilder2 = new MyDialog.Builder(this);
            mybuilder2.setTitle("没有可用的网络，请使用校园网")
                    .setMessage("是否对网络进行设置?")
                    .setPositiveButton("取消", listener2)
                    .setNegativeButton("确定", listener2);
            MyDialog dialog2 = mybuilder2.create();
            dialog2.show();
        }
    }

    /**
     * Switches the action bar to list navigation with a drop-down of the term labels. It installs
     * the listener that rebuilds spinnerCourseList from mCourseList for the chosen term and then
     * refreshes the grid.
     */
    private void initActionBar() {
        actionbar = getActionBar();
        Drawable myDrawable = getResources().getDrawable(R.drawable.bar_bg);
        actionbar.setBackgroundDrawable(myDrawable);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, term);
        adapter.setDropDownViewResource(R.layout.spinner_down_item);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        OnNavigationListener navigationListener = new OnNavigationListener() {
            @Override
            public boolean onNavigationItemSelected(int itemPosition, long itemId) {
                // 添加新的spinnerCourseList列表时，需要初始化该列表,及时清零
                if (spinnerCourseList.size() > 0) {
                    spinnerCourseList.clear();
                }
                for (int i = 0; i < mCourseList.size(); i++) {
                    // with the choose role of the login user;
                    String role = mCourseList.get(i).getRole();
                    String tempTermcode = termcode[itemPosition];
                    Log.i("MyLectureCourseActivity",
                            "------------tempTermcode---tempTermcode--------"
                                    + tempTermcode);
                    CourseItem courseItemT = mCourseList.get(i);
                    Log.i("MyLectureCourseActivity",
                            "------------courseItemT.getTerm()-----------" + courseItemT.getTerm());
                    // Example: picking position 1 ("2013年秋") sets tempTermcode to "201302" and
                    // keeps only courses with that term (compared ignoring case) and a role equal
                    // to mRoleName. Picking position 5 keeps every course of the user's role. If
                    // this runs before the HTTP data has been parsed, mCourseList is empty and the
                    // placeholder grid is shown.
                    if (tempTermcode.equals("000000")) { // 点击"全部课程"的情况
                        if (role.equals(mRoleName)) {
                            spinnerCourseList.add(courseItemT);
                            Log.i("MyLectureCourseActivity",
                                    "------------add---itemPosition--------");
                        }
                    } else {
                        // 当课程的学期以及当前用户角色同时都满足,则加入到该spiner中
                        if (courseItemT.getTerm().equalsIgnoreCase(tempTermcode) && role.equals(mRoleName)) {
                            spinnerCourseList.add(courseItemT);
                            Log.i("MyLectureCourseActivity",
                                    "------------add---itemPosition--------");
                        }
                    }
                }
                // Both this call and initLearnGridView set the grid's adapter, so whichever runs
                // last decides what the grid shows.
                RefreshLearnGridView();
                return false;
            }
        };
        getActionBar().setListNavigationCallbacks(adapter, navigationListener);
    }

    // Get the userRole and show the matching label.
    private void initUserRole() {
        // Roles other than "student" and "teacher" leave mLabel null, and that null is what the
        // label receives.
        mRoleName = UserManager.getInstance().getUserRole();
        userlabel = (TextView) findViewById(R.id.mylecture_course_text);
        Log.i("MyLectureCourseActivity",
                "*************initUserRole.mUserRole*************" + mRoleName);
        // judge the user's choose role
        if ("student".equals(mRoleName)) {
            mLabel = "我学习的课程";
        } else if ("teacher".equals(mRoleName)) {
            mLabel = "我主讲的课程";
        }

        Log.i("MycourseActivity", "*************initUserRol.mLabel*************"
                + mLabel);
        // The title is set to a single space so the action bar shows no title text; the role label
        // is shown in the layout's TextView instead.
        actionbar.setTitle(" ");
        userlabel.setText(mLabel);
    }

    // 对应于 Gridview中无相应资源情况的适配器设置
    private void NoResourceAdapter() {
        // Builds a one-cell SimpleAdapter with the noresource image and the "暂无课程" text, mapping
        // the "image" and "title" keys to the coursetools_image and coursetools_text views. It
        // only assigns simpleAdapter; the callers put it on the grid.
        List<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
        // 图标
        int[] tools_tab = { R.drawable.noresource, };
        // 名称
        String[] tools_name = { "暂无课程" };
        for (int i = 0; i < tools_tab.length; i++) {
            HashMap<String, Object> gridItem = new HashMap<String, Object>();
            gridItem.put("image", tools_tab[i]);
            gridItem.put("title", tools_name[i]);
            gridItems.add(gridItem);
        }
        simpleAdapter = new SimpleAdapter(this, gridItems,
                R.layout.coursetools_gridview_item, new String[] { "image",
                        "title" }, new int[] { R.id.coursetools_image,
                        R.id.coursetools_text });
    }

    private void getCourseList() {
        // The request runs off the main thread because Android does not allow network calls on it.
        // The thread shares only mCourseInfo and mHandler with the UI, and it passes the user name
        // as the "username" parameter.
        new Thread() {
            @Override
            public void run() {
                mCourseInfo = HttpManager.doHttpGet(COURSE_URI, "username",
                        mUserName);
                Log.i("thread",
                        "-----MyLectureCourseActivity mHandler thread is running------");
                if (mCourseInfo != null) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_COURSEINFO);
                } else {
                    mHandler.sendEmptyMessage(MSG_INFO_FAIL);
                }
            }
        }.start();
    }

    private void updateCourseInfo() {
        JSONArray jsonArray;
        try {
            // Expects a JSON array of objects, each with string fields id, title, userRole,
            // termCode and iconUrl. A missing field or a body that is not an array throws
            // JSONException, which is only logged. Courses parsed before the bad entry stay in
            // mCourseList, and no further messages are sent.
            jsonArray = new JSONArray(mCourseInfo);
            int size = jsonArray.length();
            int mCourseListSize = mCourseList.size();
            if (mCourseListSize != 0) {
                mCourseList.clear();
            }
            for (int i = 0; i < size; i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                String id = item.getString("id");
                String title = item.getString("title");
                String role = item.getString("userRole");
                // Inside this loop, term is the local string and hides the static term array.
                String term = item.getString("termCode");
                String icon = item.getString("iconUrl");
                CourseItem course = new CourseItem();
                course.setId(id);
                course.setTitle(title);
                course.setRole(role);
                course.setTerm(term);
                course.setIconUrl(icon);
                mCourseList.add(course);
            }
            Log.i("MyLectureCourseActivity",
                    "*************mCourseList.add(course).mCourseList*************"
                            + mCourseList);
            // mCourseList was already dereferenced above, so it is not null here and both messages
            // are sent. MSG_INIT_VISITORLIST has no case in mHandler and falls to default.
            if (mCourseList != null) {
                mHandler.sendEmptyMessage(MSG_INIT_LEARNLIST);
                mHandler.sendEmptyMessage(MSG_INIT_VISITORLIST);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // 初始化列表
    private void initmLearnList() {
        // Keeps a course only if its role equals mRoleName and its term equals mTermCode exactly.
        // For example, a course with the user's role and termCode "201501" is kept, while the same
        // course with "201402" is not. Matches are appended to mLearnList, which is emptied only
        // in initViews.
        mCourseList = ListManager.getInstance().getCourseList();
        int size = mCourseList.size();
        for (int i = 0; i < size; i++) {
            String role = mCourseList.get(i).getRole();
            String term = mCourseList.get(i).getTerm();
            if(role.equals(mRoleName)&&term.equals(mTermCode)){
                mLearnList.add(mCourseList.get(i));
            
            }
            
        }
        final int sizeln = mLearnList.size();
        Log.i("MyLectureCourseActivity",
                "****************initmLearnList().mLearnList**************"
                        + mLearnList);
        if (mLearnList != null) {
            mHandler.sendEmptyMessage(MSG_INIT_LEARN_GRIDVIEW);
        }
    }

    private void initLearnGridView() {
        // Looks the grid up on each call. The two branches differ in adapter and in click
        // handling: the placeholder cell only logs when tapped.
        mGridView = (GridView) findViewById(R.id.mylecture_course_gridview);
        Log.i("MyLectureCourseActivity",
                "*************initLearnGridView().mLearnList*****************"
                        + mLearnList);

        // 判断若相应用户权限下没有此课程的话，那么用默认的列表提醒用户此情形
        if (mLearnList.size() == 0) {
            // Gridview中自带标志来显示“暂无课程”
            NoResourceAdapter();
            mGridView.setAdapter(simpleAdapter);
            mGridView.setOnItemClickListener(new OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {

                    Log.i("SimpleAdapter",
                            "*************mLearnList*****************"
                                    + String.valueOf(mLearnList));
                }
            });
        } // 当该角色有此课程时，根据响应角色情形添加
        else {
            // Gridview中自带标志来显示课程
            mAdapter = new ImageAdapter(this, mGridView, mLearnList);//初始化
            mGridView.setAdapter(mAdapter);
            mGridView.setOnItemClickListener(new OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {

                    // position is used as an index into mLearnList, the list given to the
                    // ImageAdapter. The course id goes both to CourseManager and to the
                    // "mCourseId" intent extra.
                    String mCourseId = mLearnList.get(position).getId();
                    CourseManager.getInstance().setCourseid(mCourseId);
                    // 初始化要跳转的活动
                    Intent intent = new Intent();
                    intent.setClass(MyLectureCourseActivity.this,
                            CourseTopicActivity.class);
                    intent.putExtra("mCourseId", mCourseId);
                    startActivity(intent);
                }
            });

        }

    }

    // 根据下拉框所选学期刷新课程列表
    private void RefreshLearnGridView() {
        // Follows the same pattern as initLearnGridView but over spinnerCourseList, the
        // term-filtered list from the navigation listener. Clicks read spinnerCourseList at the
        // tapped position, so that list must not change while the grid shows it.
        mGridView = (GridView) findViewById(R.id.mylecture_course_gridview);
        // 按条件的LearnList
        Log.i("MyLectureCourseActivity",
                "**************RefreshLearnGridView******************"
                        + spinnerCourseList);

        // 刷新
        mAdapter = new ImageAdapter(this, mGridView, spinnerCourseList);

        // 判断若相应用户权限下没有此课程的话，那么用默认的列表提醒用户此情形
        if (spinnerCourseList.size() == 0) {
            // Gridview中自带标志来显示“暂无课程”
            NoResourceAdapter();
            mGridView.setAdapter(simpleAdapter);
            mGridView.setOnItemClickListener(new OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {

                    Log.i("SimpleAdapter",
                            "*************spinnerCourseList*****************"
                                    + String.valueOf(spinnerCourseList));
                }
            });
        } // 当该角色有此课程时，根据响应角色情形添加
        else {
            // Gridview中自带标志来显示课程
            mAdapter = new ImageAdapter(this, mGridView, spinnerCourseList);
            mGridView.setAdapter(mAdapter);
            mGridView.setOnItemClickListener(new OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {

                    String mCourseId = spinnerCourseList.get(position).getId();
                    CourseManager.getInstance().setCourseid(mCourseId);
                    // 初始化要跳转的活动
                    Intent intent = new Intent();
                    intent.setClass(MyLectureCourseActivity.this,
                            CourseTopicActivity.class);
                    intent.putExtra("mCourseId", mCourseId);
                    startActivity(intent);
                }
            });

        }

    }

    /*
     * 实现底部五个切换对应界面的背景块
     */
    private void initTabGroupView() {

        // Each of the five bottom tabs starts its activity with an explicit intent and no extras.
        // The first tab leads to MycourseActivity, the same target as any action-bar menu item.
        tab_button1 = (Button) findViewById(R.id.tab_mycourse);
        tab_button2 = (Button) findViewById(R.id.tab_coursecenter);
        tab_button3 = (Button) findViewById(R.id.tab_clouddisk);
        tab_button4 = (Button) findViewById(R.id.tab_more);
        tab_button5 = (Button) findViewById(R.id.tab_returnindex);
        tab_button1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, MycourseActivity.class);
                startActivity(intent);
            }

        });

        tab_button2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, CourseCenterActivity.class);
                startActivity(intent);
            }

        });

        tab_button3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, CloudDiskActivity.class);
                startActivity(intent);
            }

        });

        tab_button4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, MoreActivity.class);
                startActivity(intent);
            }

        });

        tab_button5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, DefaultActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The SearchView is the action view of the action_search item in R.menu.menu. This
        // activity becomes its text listener, so typing drives onQueryTextChange, and the submit
        // button is hidden.
        getMenuInflater().inflate(R.menu.menu, menu);
        mSearch = (SearchView)menu.findItem(R.id.action_search).getActionView();
        mSearch.setOnQueryTextListener(this);
        mSearch.setSubmitButtonEnabled(false); //设置提交键不可见
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public boolean onQueryTextChange(String newText) {//当搜索内容改变时触发该方法

        // Clearing first matters because doSearch only appends. Example: with the text "" every
        // title contains it, so mSearchList holds every course, but the newText check keeps the
        // list hidden. Text that matches nothing also hides the list.
        mSearchList.clear();
        Log.i("mSearchList",
                "-------------mSearchList 1------------" + mSearchList);

        doSearch(newText);//根据searchText的值进行过滤
        Log.i("mSearchList",
                "-------------mSearchList.size()------------" + mSearchList.size());
        if (mSearchList.size() != 0&& !newText.equals("")) {
            Log.i("mSearchList",
                    "-------------mListView.VISIBLE------------" + mSearchList.size());
            mListView.setVisibility(View.VISIBLE);//显示出匹配数据的ListView的界面
        } else { //若没有搜到相关的课程
            mListView.setVisibility(View.INVISIBLE);//显示出的是初始化默认的课程
        }
        // A new CourseAdapter is set on every change and reads mSearchList as just filled.
        // Returning false lets the SearchView perform its default action.
        CourseAdapter adapter = new CourseAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setBackgroundColor(Color.WHITE);
        return false;
    }

    /**
     * Matches by case-sensitive substring of the title across all of mCourseList, so results are
     * not limited to the user's role or the chosen term. It appends to mSearchList without
     * clearing it, so callers must clear it first.
     */
    public void doSearch(String name) {
        int size = mCourseList.size();
        for (int i = 0; i < size; i++) {
            CourseItem item = mCourseList.get(i);
            if (item.getTitle().contains(name)) {
                mSearchList.add(item);//重新装配搜索对象的集合
            }
        }
        Log.i("mSearchList", "-------------mSearchList------------"
                + mSearchList);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The item is not inspected: any selected item, including the home/up icon enabled in
        // onCreate, opens MycourseActivity before the event is passed on to the superclass.
        Intent intent = new Intent();
        intent.setClass(MyLectureCourseActivity.this, MycourseActivity.class);
        startActivity(intent);
        return super.onMenuItemSelected(featureId, item);
    }

    // 强制在ActionBar上显示溢出菜单，即使设备有实体菜单键
    private void getOverflowMenu() {

        // Uses reflection to set the private sHasPermanentMenuKey field of the ViewConfiguration
        // instance to false. The action bar then treats the device as having no menu key and shows
        // the overflow button. Any reflection failure is printed, and the menu is left as the
        // platform decides.
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews() {
        // Takes the three lists from the ListManager singleton and empties them, so this screen
        // starts with no courses regardless of earlier contents. The later steps fill these same
        // list objects in place.
        mLearnList = ListManager.getInstance().getLearnList();
        mCourseList = ListManager.getInstance().getCourseList();
        spinnerCourseList = ListManager.getInstance().getspinnerCourseList();
        if (mLearnList.size() > 0) {
            mLearnList.clear();
        }
        if (mCourseList.size() > 0) {
            mCourseList.clear();
        }
        if (spinnerCourseList.size() > 0) {
            spinnerCourseList.clear();
        }
        Log.i("MyLectureCourseActivity",
                "------------根据学mCourseList.size();-----------"
                        + mCourseList.size());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this activity, and the hardware menu key opens an exit confirmation whose
        // buttons are handled by listener. The method returns false for every key and does not
        // call super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();

        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            LayoutInflater factory = LayoutInflater.from(this);
            View view = factory.inflate(R.layout.isexit_alertdialog, null);
            
            MyDialog.Builder mybuilder = new MyDialog.Builder(this);
            mybuilder.setTitle("系统提示")
                    .setMessage("确定要退出示例应用吗？")
                    .setPositiveButton("取消", listener)
                    .setNegativeButton("确定", listener);
            MyDialog dialog = mybuilder.create();
            dialog.show();

        }
        return false;
    }

    /**
     * Handles the exit dialog. As with listener2, the positive button is the "取消" one and only
     * dismisses, while "确定" on the negative button calls TaskManager's exit, the same manager this
     * activity registered with in onCreate.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
            case DialogInterface.BUTTON_POSITIVE: // "取消"按钮关闭对话框
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE: // "确定"按钮退出程序

                TaskManager.getInstance().exit();

                break;
            default:
                break;
            }
        }

    };

    /**
     * Caches a search row's image and two text views, so getView looks them up once per inflated
     * row and then reuses them through the view tag.
     */
    public final class ViewHolder {
        public ImageView img;
        public TextView title;
        public TextView info;

    }

    /**
     * Adapter for the search ListView. It reads mSearchList from the enclosing activity by
     * position, so its count and rows follow whatever that list holds when the ListView asks.
     */
    public class CourseAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public CourseAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mSearchList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            ViewHolder holder = null;
            // A non-null convertView is a recycled row, and its holder was stored as the tag when
            // that row was first inflated.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.search_list_item,
                        null);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.info = (TextView) convertView.findViewById(R.id.info);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every row gets the same icon and a blank info line; only the title comes from the
            // course.
            holder.img.setBackgroundResource(R.drawable.mycourse_lecturecourse);
            holder.title.setText(mSearchList.get(position).getTitle());//初始化UI内容
            holder.info.setText(" ");

            Log.i("mSearchList",
                    "-------------mSearchList.get(position).getTitle()------------"
                            + mSearchList.get(position).getTitle());
            // The listener is reattached on each bind, so a recycled row opens the course now at
            // its position. Here the id is passed only through CourseManager, while the grid click
            // paths also add the "mCourseId" extra.
            convertView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    String courseId = mSearchList.get(position).getId();
                    Log.i("mSearchList", "-------------courseId------------"
                            + courseId);
                    Intent intent = new Intent();// 课程id通过CourseManager传递
                    CourseManager.getInstance().setCourseid(courseId);
                    intent.setClass(MyLectureCourseActivity.this,
                            CourseTopicActivity.class);// 初始化要跳转的活动
                    startActivity(intent);

                }
            });
            return convertView;

        }

    }
}

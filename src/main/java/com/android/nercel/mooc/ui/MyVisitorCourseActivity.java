/*
 * Shows the current user's visitor-role courses in a grid, fetched from a web service, with a term
 * filter in the action bar, a title search and a bottom tab bar that opens other screens. onCreate
 * empties the course lists taken from ListManager, then a background thread downloads the course
 * JSON and hands control to mHandler, whose messages run a chain on the main thread: parse into
 * mCourseList, filter the default term's visitor courses into mVisitorList, then fill the grid.
 * Picking a term in the action-bar list refilters mCourseList into spinnerVisitorCourseList and
 * redraws the same grid, so whichever of the two runs last decides what is shown. Typing in the
 * search view filters mCourseList by title into mSearchList, shown in an overlay list. Grid and
 * search taps store the course id in CourseManager and open CourseTopicActivity.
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
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.adapter.MyVisitorCourseImageAdapter;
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

/*
 * 访客所选课程
 */
@SuppressLint("NewApi")
public class MyVisitorCourseActivity extends Activity implements
		SearchView.OnQueryTextListener {
	private int TabId;
	private ActionBar actionbar;
	/**
	 * Both grid fields end up bound to the same view id: mGridView2 is set by the first fill and
	 * mGridView by a term selection.
	 */
	private GridView mGridView;
	private GridView mGridView2;
	private String mRoleName;
	private MyVisitorCourseImageAdapter mAdapter;
	private MyVisitorCourseImageAdapter mAdapter2;
	private ListView mListView;
	/**
	 * These lists stay null until initViews fetches them from ListManager; every later use assumes
	 * that ran first.
	 */
	private ArrayList<CourseItem> mVisitorList;
	private ArrayList<CourseItem> mCourseList;
	private ArrayList<CourseItem> mLearnList;
	private ArrayList<CourseItem> spinnerCourseList;
	private ArrayList<CourseItem> spinnerVisitorCourseList;
	/**
	 * Search hits, rebuilt on each query change; CourseAdapter reads it live, so it is the only
	 * backing store of the search list view.
	 */
	private ArrayList<CourseItem> mSearchList = new ArrayList<CourseItem>();
	/**
	 * What codes for mHandler; the handled ones form the chain MSG_UPDATE_COURSEINFO,
	 * MSG_INIT_VISITORLIST, MSG_INIT_VISITOR_GRIDVIEW, with MSG_INFO_FAIL for a null reply or bad
	 * JSON.
	 */
	private static final int MSG_UPDATE_COURSEINFO = 1;
	private static final int MSG_INIT_LEARNLIST = 2;
	private static final int MSG_INIT_VISITORLIST = 3;
	private static final int MSG_INIT_LEARN_GRIDVIEW = 4;
	private static final int MSG_INIT_VISITOR_GRIDVIEW = 5;
	private static final int MSG_INFO_FAIL = 6;
	/**
	 * Course list endpoint, queried with the user name as the username parameter.
	 */
	private static final String COURSE_URI = "http://203.0.113.10:8080/ws/mooc/lesson/getSiteList";
	private CheckWebUtilClass checkWebUtilClass;
	private SearchView mSearch;
	private Button tab_button1, tab_button2, tab_button3, tab_button4,
			tab_button5;
	private long exitTime = 0;
	private boolean netThreadFlag = false;
	private String mUserName;
	/**
	 * Raw JSON reply, written by the download thread and read on the main thread only after that
	 * thread posts MSG_UPDATE_COURSEINFO.
	 */
	private String mCourseInfo = null;
	/**
	 * Same object as this; the tab-button listeners use it because inside an anonymous
	 * OnClickListener this means the listener.
	 */
	private Context context = this;
	private String mUserRole;
	private String mLabel;
	/**
	 * Term code for the first grid fill in initmVisitorList; onCreate sets it to 201501, the code
	 * of the first spinner entry.
	 */
	private String mTermCode;
	private SimpleAdapter simpleAdapter;
	/**
	 * Spinner labels, parallel to termcode: the label at index i selects the code at index i, so
	 * both arrays must keep the same length and order. Index 5 maps to 000000, which the
	 * navigation listener treats as every term.
	 */
	private static final String[] term = { "2015年春", "2013年秋", "2014年春", "2014年夏",
			"2014年秋", "全部课程" };
	private static final String[] termcode = { "201501", "201302", "201401",
			"201402", "201403", "000000" };

	/**
	 * Order matters: initViews must assign and clear the shared lists before initActionBar's
	 * listener or the download chain can touch them, and getCourseList comes last so its reply
	 * lands in already-cleared lists. netcheck only warns; loading goes ahead regardless, and a
	 * null download result shows the 暂无信息 toast.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加入Activity
		TaskManager.getInstance().addActivity(this);
		setContentView(R.layout.myvisitor_course_activity);
		TaskManager.getInstance().addActivity(this);
		mRoleName = UserManager.getInstance().getUserRole();
		mUserName = UserManager.getInstance().getUserName();
		mTermCode = "201501";
		actionbar = getActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setTitle(" ");
		mListView = (ListView) findViewById(R.id.myvisitorcourse_search_list);
		// Hidden until a query has matches; onQueryTextChange toggles it.
		mListView.setVisibility(View.INVISIBLE);
		Log.i("MyVisitorCourseActivity", "*************mRoleName**************"
				+ mRoleName);
		Log.i("MyVisitorCourseActivity", "*************mUserName**************"
				+ mUserName);
		Log.i("VersionTest", "*************进入MyVisitorCourseActivity*************");
		netcheck();
		Log.i("MyVisitorCourseActivity", "*************mLearnList**************"
				+ mLearnList);
		initViews();
		initActionBar();
		initTabGroupView();
		getOverflowMenu();
		getCourseList();
	}

	/**
	 * Only the no-connection branch has a visible effect: a custom bottom toast plus a dialog
	 * whose buttons are handled by listener2.
	 */
	private void netcheck() {
		checkWebUtilClass = new CheckWebUtilClass(MyVisitorCourseActivity.this);
		if (checkWebUtilClass
				.isNetworkConnected(MyVisitorCourseActivity.this)) {
			if (checkWebUtilClass.isWifiConnected(MyVisitorCourseActivity.this)) {
			} else {
				checkWebUtilClass
						.isMobileConnected(MyVisitorCourseActivity.this);
			}
		} else {
			LayoutInflater li = LayoutInflater
					.from(MyVisitorCourseActivity.this);
			View view = li.inflate(R.layout.isexit_alertdialog, null);
			// 提示无网络连接 Toast
			View toast_layout = getLayoutInflater().inflate(
					R.layout.mytoast_layout, null);
			TextView mytoast = (TextView) toast_layout
					.findViewById(R.id.mytoast);
			mytoast.setText("无网络连接");

			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.BOTTOM, 0, 110);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(toast_layout);
			toast.show();
			// 设置无网络退出提示框
			MyDialog.Builder mybuilder = new MyDialog.Builder(
					MyVisitorCourseActivity.this);
			// listener2 dismisses on BUTTON_POSITIVE and opens settings on BUTTON_NEGATIVE, so the
			// 取消 label goes in the positive slot and 确定 in the negative.
			mybuilder.setTitle("没有可用的网络，请使用校园网")
					.setMessage("是否对网络进行设置?")
					.setPositiveButton("取消", listener2)
					.setNegativeButton("确定", listener2);
			MyDialog dialog = mybuilder.create();
			dialog.show();
		}
	}

	/**
	 * Switches the action bar to list navigation with the term labels; each selection rebuilds
	 * spinnerVisitorCourseList from mCourseList and redraws the grid.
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
			public boolean onNavigationItemSelected(int itemPosition, long arg1) {
				// Rebuilt from scratch on every selection so entries from the previous term do not
				// linger.
				if (spinnerVisitorCourseList.size() > 0) {
					spinnerVisitorCourseList.clear();
				}
				// mCourseList is filled only after the download is parsed, so a selection before
				// that leaves the filtered list empty and the grid shows the placeholder. Example:
				// position 2 gives 201401 and keeps visitor-role courses whose term equals 201401
				// ignoring case; position 5 gives 000000 and keeps every visitor-role course.
				for (int i = 0; i < mCourseList.size(); i++) {
					String VisitorRole = mCourseList.get(i).getRole();
					String tempTermcode = termcode[itemPosition];
					Log.i("MyVisitorCourseActivity",
							"------------tempTermcode---tempTermcode--------"
									+ tempTermcode);
					CourseItem courseItemT = mCourseList.get(i);
					Log.i("MyVisitorCourseActivity",
							"------------courseItemT.getTerm()-----------"
									+ courseItemT.getTerm());
					if (tempTermcode.equals("000000")) {
						if (VisitorRole.equals("visitor")) {
							spinnerVisitorCourseList.add(courseItemT);
							Log.i("MyLectureCourseActivity",
									"------------add---itemPosition--------");
						} else {
						}
					} else {
						if (courseItemT.getTerm().equalsIgnoreCase(tempTermcode)) {
							if (VisitorRole.equals("visitor")) {
								spinnerVisitorCourseList.add(courseItemT);
								Log.i("MyVisitorCourseActivity",
										"------------add---itemPosition--------");
							} else {
							}
						}
					}
				}
				RefreshVisitorGridView();
				// Returning false reports the navigation event as not handled.
				return false;
			}
		};

		getActionBar().setListNavigationCallbacks(adapter, navigationListener);

	}

	/**
	 * Runs the blocking HTTP GET off the main thread; the thread touches no views and only posts a
	 * message, so parsing and UI work happen in mHandler on the main thread.
	 */
	private void getCourseList() {
		new Thread() {
			public void run() {
				// 读取课程数据
				mCourseInfo = HttpManager.doHttpGet(COURSE_URI, "username",
						mUserName);
				// 更新数据
				Log.i("thread",
						"-----MyVisitorCourseActivity mHandler thread is running------");
				// Null is the only failure checked here; any other string, even an empty one, goes
				// to parsing, where invalid JSON ends in MSG_INFO_FAIL.
				if (mCourseInfo != null) { // 更新成功
					mHandler.sendEmptyMessage(MSG_UPDATE_COURSEINFO);
				} else { // 更新失败
					mHandler.sendEmptyMessage(MSG_INFO_FAIL);
				}
			}
		}.start();
	}

	/**
	 * Each array element must carry id, title, userRole, termCode and iconUrl. A missing key
	 * throws JSONException, and the catch sends MSG_INFO_FAIL. Entries parsed before that stay in
	 * mCourseList, and MSG_INIT_VISITORLIST is not sent.
	 */
	private void updateCourseInfo() {
		try {
			// Throws JSONException unless the reply is a JSON array, which also lands in the catch
			// below.
			JSONArray jsonArray = new JSONArray(mCourseInfo);
			int size = jsonArray.length();
			int mCourseListSize = mCourseList.size();
			// Clearing first makes a repeated download replace the list rather than append to it.
			if(mCourseListSize != 0) {
				mCourseList.clear();
			}
			for (int i = 0; i < size; i++) {
				JSONObject item = jsonArray.getJSONObject(i);
				String id = item.getString("id");
				String title = item.getString("title");
				String role = item.getString("userRole");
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
			Log.i("MyVisitorCourseActivity", "*************mCourseList.add(course).mCourseList*************" + mCourseList);
			// mCourseList was dereferenced above, so this test passes after every successful
			// parse; the next step runs as a separate main-thread message.
			if (mCourseList != null) {
				mHandler.sendEmptyMessage(MSG_INIT_VISITORLIST);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(MSG_INFO_FAIL);
		}
	}

	/**
	 * Keeps visitor-role courses whose term equals mTermCode exactly, case-sensitive unlike the
	 * spinner filter, then queues the grid fill. It appends without clearing, relying on initViews
	 * having emptied mVisitorList. Example: with mTermCode 201501, a visitor course with term
	 * 201402 is skipped.
	 */
	private void initmVisitorList() {
		mCourseList = ListManager.getInstance().getCourseList();
		final int size = mCourseList.size();
		for (int i = 0; i < size; i++) {
			String role = mCourseList.get(i).getRole();
			String term = mCourseList.get(i).getTerm();
			if (role.equals("visitor") && term.equals(mTermCode)) {
				mVisitorList.add(mCourseList.get(i));
			}
		}
		if (mVisitorList != null) {
			mHandler.sendEmptyMessage(MSG_INIT_VISITOR_GRIDVIEW);
		}
	}

	/**
	 * Built during field initialisation, so it binds to the looper of the thread constructing the
	 * activity, the main thread; that lets the download thread pass control to code that touches
	 * views. Each case runs one step and the step posts the next.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_COURSEINFO:
				updateCourseInfo();
				break;
			case MSG_INIT_VISITOR_GRIDVIEW:
				initVistorGridView();
				break;
			case MSG_INIT_VISITORLIST:
				initmVisitorList();
				break;
			case MSG_INFO_FAIL:
				View toast_layout2 = getLayoutInflater().inflate(
						R.layout.mytoast_layout, null);
				TextView mytoast2 = (TextView) toast_layout2
						.findViewById(R.id.mytoast);
				mytoast2.setText("暂无信息");
				Toast toast2 = new Toast(getApplicationContext());
				toast2.setGravity(Gravity.BOTTOM, 0, 110);
				toast2.setDuration(Toast.LENGTH_LONG);
				toast2.setView(toast_layout2);
				toast2.show();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Binds mVisitorList to the course grid, or a one-cell placeholder when it is empty. It uses
	 * the same view id as RefreshVisitorGridView, so each call replaces the other's adapter and
	 * click listener.
	 */
	private void initVistorGridView() {
		mGridView2 = (GridView) findViewById(R.id.myvisitor_course_gridview);
		// The placeholder cell's tap only logs.
		if (mVisitorList.size() == 0) {
			NoResourceAdapter();
			mGridView2.setAdapter(simpleAdapter);
			mGridView2.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Log.i("SimpleAdapter",
							"*************mVisitorList*****************"
									+ String.valueOf(mVisitorList));
				}
			});
		} else {
			mAdapter2 = new MyVisitorCourseImageAdapter(this, mGridView2,
					mVisitorList);
			mGridView2.setAdapter(mAdapter2);
			mGridView2.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// arg2 is the tapped position, which indexes mVisitorList because the adapter
					// was built on that list; the id goes both into CourseManager and into the
					// mCourseId extra.
					String mCourseId = mVisitorList.get(arg2).getId();
					CourseManager.getInstance().setCourseid(mCourseId);
					Intent intent = new Intent();
					intent.setClass(MyVisitorCourseActivity.this,
							CourseTopicActivity.class);
					intent.putExtra("mCourseId", mCourseId);
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * Same as initVistorGridView but backed by the term-filtered spinnerVisitorCourseList, with a
	 * fresh adapter on every selection.
	 */
	private void RefreshVisitorGridView() {
		mGridView = (GridView) findViewById(R.id.myvisitor_course_gridview);
		Log.i("MyVisitorCourseActivity",
				"**************RefreshVisitorGridView******************"
						+ spinnerCourseList);
		if (spinnerVisitorCourseList.size() == 0) {
			NoResourceAdapter();
			mGridView.setAdapter(simpleAdapter);
			mGridView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Log.i("SimpleAdapter",
							"*************spinnerVisitorCourseList*****************"
									+ String.valueOf(spinnerVisitorCourseList));
				}
			});
		} else {
			mAdapter = new MyVisitorCourseImageAdapter(this, mGridView,
					spinnerVisitorCourseList);
			mGridView.setAdapter(mAdapter);
			mGridView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The list is read at tap time, so the position refers to its current
					// contents.
					String mCourseId = spinnerVisitorCourseList.get(arg2)
							.getId();
					CourseManager.getInstance().setCourseid(mCourseId);
					Intent intent = new Intent();
					intent.setClass(MyVisitorCourseActivity.this,
							CourseTopicActivity.class);
					intent.putExtra("mCourseId", mCourseId);
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * Stores a SimpleAdapter with a single 暂无内容 cell in simpleAdapter; callers must call this
	 * before setAdapter since they read the field afterwards. The keys image and title map in
	 * order to coursetools_image and coursetools_text.
	 */
	private void NoResourceAdapter() {
		List<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
		int[] tools_tab = { R.drawable.noresource, };
		String[] tools_name = { "暂无内容" };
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

	/**
	 * Opens MycourseActivity for any selected menu item, the up button included, without checking
	 * the item id, then also passes the item to the superclass.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		Intent intent = new Intent();
		intent.setClass(this, MycourseActivity.class);
		startActivity(intent);
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Wires the five bottom tabs, each starting its screen with a plain intent without finishing
	 * this one.
	 */
	private void initTabGroupView() {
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

	// 按下菜单键时退出提示框的监听器
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		// Used only by the exit dialog built in onKeyDown.
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:// "取消"按钮关闭提示框
				dialog.dismiss();
				break;
			case DialogInterface.BUTTON_NEGATIVE:// 确定退出程序
				TaskManager.getInstance().exit();// 退出程序
				break;
			default:
				break;
			}
		}
	};

	// 无网络情况下的进入系统的提示框
	DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
		// Used by the no-network dialog from netcheck.
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_NEGATIVE:// "确定"按钮打开网络设置
				dialog.cancel();
				try {
					// VERSION.SDK is the API level as a string; for example "19" parses to 19,
					// above 10, so the generic wireless settings action is used, while levels up
					// to 10 name the settings component directly.
					String sdkVersion = android.os.Build.VERSION.SDK; // API
																		// Level
					Intent intent;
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
					Log.i("MainActivity",
							"open network settings failed, please check...");
					e.printStackTrace();
				}
				break;
			case DialogInterface.BUTTON_POSITIVE:// "取消"按钮关闭提示框
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Makes this activity the search view's query listener, so typing drives onQueryTextChange;
	 * expects R.menu.menu to have an action_search item with a SearchView action view.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		mSearch = (SearchView) menu.findItem(R.id.action_search)
				.getActionView();
		mSearch.setOnQueryTextListener(this);
		mSearch.setSubmitButtonEnabled(false);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Rebuilds mSearchList on every change and binds a new CourseAdapter. An empty query needs its
	 * own check because every title contains the empty string, so doSearch would match all
	 * courses; the list is hidden then. Returning false keeps the SearchView's default handling.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public boolean onQueryTextChange(String newText) {
		mSearchList.clear();
		Log.i("mSearchList", "-------------mSearchList 1------------"
				+ mSearchList);
		doSearch(newText);
		Log.i("mSearchList", "-------------mSearchList.size()------------"
				+ mSearchList.size());
		if (mSearchList.size() == 0 || newText.equals("")) {
			mListView.setVisibility(View.INVISIBLE);
		} else {
			Log.i("mSearchList", "-------------mListView.VISIBLE------------"
					+ mSearchList.size());
			mListView.setVisibility(View.VISIBLE);
		}
		CourseAdapter adapter = new CourseAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setBackgroundColor(Color.WHITE);
		return false;
	}

	/**
	 * Case-sensitive substring match over all of mCourseList, any role or term; hits are appended,
	 * so callers must clear mSearchList first. Example: the query 数学 matches the title 高等数学.
	 */
	public void doSearch(String name) {
		int size = mCourseList.size();
		for (int i = 0; i < size; i++) {
			CourseItem item = mCourseList.get(i);
			if (item.getTitle().contains(name)) {
				mSearchList.add(item);
			}
		}
		Log.i("mSearchList", "-------------mSearchList------------"
				+ mSearchList);
	}

	/**
	 * Reads mSearchList live; getItem and getItemId return fixed values, so the list relies only
	 * on getCount and getView.
	 */
	public class CourseAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public CourseAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mSearchList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A fresh row is inflated and tagged with a ViewHolder; recycled rows reuse the tagged
			// holder.
			if (convertView == null) {
				ViewHolder holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.search_list_item, null);
				holder.img = (ImageView) convertView
						.findViewById(R.id.img);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.info = (TextView) convertView.findViewById(R.id.info);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.img.setBackgroundResource(R.drawable.mycourse_visitorcourse);
			holder.title.setText(mSearchList.get(position).getTitle());
			holder.info.setText(" ");
			Log.i("mSearchList",
					"-------------mSearchList.get(position).getTitle()------------"
							+ mSearchList.get(position).getTitle());
			// The listener is replaced on every bind, so a recycled row opens the course at its
			// current position. Unlike grid taps, the id travels only through CourseManager, with
			// no intent extra.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String courseId = mSearchList.get(position).getId();
					Log.i("mSearchList", "-------------courseId------------"
							+ courseId);
					Intent intent = new Intent();
					CourseManager.getInstance().setCourseid(courseId);
					intent.setClass(MyVisitorCourseActivity.this,
							CourseTopicActivity.class);
					startActivity(intent);
				}
			});
			return convertView;
		}
	}

	/**
	 * Caches a row's child views in its tag so rebinding skips findViewById.
	 */
	public final class ViewHolder {
		public ImageView img;
		public TextView title;
		public TextView info;
	}

	/**
	 * Filtering already happens on each text change and the submit button is disabled, so submit
	 * does nothing here.
	 */
	@Override
	public boolean onQueryTextSubmit(String arg0) {
		return false;
	}

	/**
	 * Sets the private static flag sHasPermanentMenuKey to false through reflection so the action
	 * bar shows its overflow button even on devices with a hardware menu key. If the field is
	 * absent or inaccessible, the exception is printed and the platform behaviour stays.
	 */
	private void getOverflowMenu() {

		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				// The field is static, so setBoolean ignores the config argument.
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the three lists from ListManager and empties them so a revisit starts without previous
	 * contents; the fields hold the returned objects, so later clears and adds act on them.
	 */
	private void initViews() {
		mVisitorList = ListManager.getInstance().getVisitorList();
		mCourseList = ListManager.getInstance().getCourseList();
		spinnerVisitorCourseList = ListManager.getInstance()
				.getspinnerVisitorCourseList();
		if(mVisitorList.size()>0) {
			mVisitorList.clear();
		}
		if(mCourseList.size()>0) {
			mCourseList.clear();
		}
		if(spinnerVisitorCourseList.size()>0) {
			spinnerVisitorCourseList.clear();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Back finishes this screen; the menu key opens an exit dialog whose buttons go to listener.
	 * False is returned for every key, reporting it as not consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 是否触发按键为back键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			@SuppressWarnings("unused")
			LayoutInflater li = LayoutInflater
					.from(MyVisitorCourseActivity.this);
			@SuppressWarnings("unused")
			View view = li.inflate(R.layout.isexit_alertdialog, null);
			// 构造退出提示框
			MyDialog.Builder mybuilder = new MyDialog.Builder(
					MyVisitorCourseActivity.this);
			mybuilder.setTitle("系统提示").setMessage("确定要退出示例学习平台吗？")
					.setPositiveButton("取消", listener)
					.setNegativeButton("确定", listener);
			MyDialog dialog = mybuilder.create();
			dialog.show();
		}
		return false;
	}

}

/*
 * Shows the signed-in user's courses in two grids, one for courses of the user's role and one for
 * visitor courses, with a term picker in the action bar and a title search list. onCreate wires
 * the views, then a worker thread loads the course JSON from CourseManager's cache or over HTTP
 * and posts to mHandler. The handler parses that JSON into the course list, filters the learn and
 * visitor lists from it and then builds each grid. Picking a term refilters the same course list
 * into the two spinner lists and rebuilds both grids. The five course lists come from ListManager
 * and are emptied in initViews, so initViews must run before anything fills or reads them.
 */
package com.android.nercel.mooc.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.adapter.ImageAdapter;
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

@SuppressLint("NewApi")
public class MycourseActivity extends Activity implements SearchView.OnQueryTextListener {
	/**
	 * Up to six courses of the user's role in mTermCode, filled by initmLearnList and shown in the
	 * learn grid on first load.
	 */
	private ArrayList<CourseItem> mLearnList;
	/**
	 * Visitor-role courses in mTermCode, filled by initmVisitorList with no size cap.
	 */
	private ArrayList<CourseItem> mVisitorList;
	/**
	 * Matches for the current search text, rebuilt on each text change and read by CourseAdapter
	 * by position.
	 */
	private ArrayList<CourseItem> mSearchList = new ArrayList<CourseItem>();
	/**
	 * Every parsed course; the learn, visitor, spinner and search lists are all filtered from it.
	 */
	private ArrayList<CourseItem> mCourseList;
	/**
	 * Role-matching courses for the term picked in the action bar, capped at six; after a pick it
	 * replaces mLearnList as the learn grid's data.
	 */
	private ArrayList<CourseItem> spinnerCourseList;
	/**
	 * Visitor courses for the picked term, shown in the visitor grid after a pick.
	 */
	private ArrayList<CourseItem> spinnerVisitorCourseList;
	private MyVisitorCourseImageAdapter mMyVisitorCourseAdapter;
	private GridView mGridView;
	private GridView mGridView2;
	private TabHost mHost;
	private int TabId;
	private Button tab_button1, tab_button2, tab_button3, tab_button4,
			tab_button5;
	private ImageAdapter mAdapter;
	private SimpleAdapter simpleAdapter;
	private ActionBar actionbar;

	private String mUserName;
	private String mTermCode;
	private String mUserRole;
	private String mLabel;
	private String mRoleName;
	
	private SearchView mSearch;
	private ListView mListView;
	/**
	 * Endpoint queried with the user name as the username parameter when CourseManager has no
	 * cached course info.
	 */
	private static final String COURSE_URI = "http://203.0.113.10:8080/ws/mooc/lesson/getSiteList";
	/**
	 * Message codes for mHandler. A successful load posts UPDATE_COURSEINFO, then INIT_LEARNLIST
	 * and INIT_VISITORLIST, then the two grid messages. INFO_FAIL is posted when the response is
	 * missing or fails to parse.
	 */
	private static final int MSG_UPDATE_COURSEINFO = 1;
	private static final int MSG_INIT_LEARNLIST = 2;
	private static final int MSG_INIT_VISITORLIST = 3;
	private static final int MSG_INIT_LEARN_GRIDVIEW = 4;
	private static final int MSG_INIT_VISITOR_GRIDVIEW = 5;
	private static final int MSG_INFO_FAIL = 6;
	private long exitTime = 0;
	/**
	 * Action-bar term labels; entry i pairs with termcode[i], so both arrays must keep the same
	 * length and order.
	 */
	private static final String[] term = { "2015年春", "2013年秋", "2014年春", "2014年夏",
			"2014年秋", "全部课程" };
	/**
	 * The term filter treats the last code, 000000, as matching any term.
	 */
	private static final String[] termcode = { "201501", "201302", "201401",
			"201402", "201403", "000000" };

	private String MoreLectureCourse = "更多>>";
	private String MoreVisitorCourse = "更多>>";
	/**
	 * Raw course JSON, written on the worker thread in getCourseList and parsed on the main thread
	 * in updateCourseInfo.
	 */
	private String mCourseInfo = null;
	/**
	 * Used by the tab button listeners, where a bare this would refer to the anonymous listener.
	 */
	private Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycourse_activity);
		// Registers with TaskManager, whose exit() is called below when there is no user name and
		// from the exit dialog.
		TaskManager.getInstance().addActivity(this);
		actionbar = getActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);

		mRoleName = UserManager.getInstance().getUserRole();
		mUserName = UserManager.getInstance().getUserName();
		Log.i("MycourseActivity", "---------------mRoleName-------------"
				+ mRoleName);
		Log.i("MycourseActivity", "---------------mUserName-------------"
				+ mUserName);

		// Initial term for the learn and visitor lists; it equals termcode[0], the first entry in
		// the term picker.
		mTermCode = "201501";

		if (mUserName != null && mUserName.length() > 0) {
			// initViews must run before initActionBar and getCourseList, because the navigation
			// listener and the load path both read the lists that initViews fetches and empties.
			netcheck();
			initUserRole();
			initViews();
			initActionBar();
			initTabGroupView();
			getOverflowMenu();
			getCourseList();
			initLearnMoreText();
			initVistorMoreText();
		} else {
			TaskManager.getInstance().exit();
		}
	}

	private void netcheck() {
		checkWebUtilClass = new CheckWebUtilClass(this);
		// A Wi-Fi or mobile connection returns with nothing shown; only the no-network branch
		// shows anything.
		if (checkWebUtilClass.isNetworkConnected(this)) {
			if (checkWebUtilClass.isWifiConnected(this)) {
			} else if (checkWebUtilClass.isMobileConnected(this)) {
				return;
			}
		} else {
			LayoutInflater inflater = LayoutInflater.from(this);
			final View textEntryView = inflater.inflate(
					R.layout.isexit_alertdialog, null);
			
			LayoutInflater inflaterToast = getLayoutInflater();

			View layout = inflaterToast.inflate(R.layout.mytoast_layout, null);
			TextView mytoast = (TextView) layout.findViewById(R.id.mytoast);

			// Shows a long toast near the bottom, then a dialog handled by listener2: its positive
			// button dismisses it and its negative button opens the wireless settings screen.
			mytoast.setText("无网络连接");
			// 创建Toast
			Toast toast = new Toast(getApplicationContext());
			// 设置Toast在屏幕中的位置
			toast.setGravity(Gravity.BOTTOM, 0, 110);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			// 展示Toast
			toast.show();
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			mybuilder.setTitle("没有可用的网络，请使用校园网").setMessage("是否对网络进行设置?")
					.setPositiveButton("取消", listener2)
					.setNegativeButton("确定", listener2);
			final MyDialog isexit = mybuilder.create();
			isexit.show();
		}
	}

	private void initActionBar() {
		// The spinner entries are the term labels, so the selected position indexes both term and
		// termcode.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, term);
		adapter.setDropDownViewResource(R.layout.spinner_down_item);
		ActionBar actionBar = getActionBar();
		Drawable myDrawable = getResources().getDrawable(R.drawable.bar_bg);
		actionBar.setBackgroundDrawable(myDrawable);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		ActionBar.OnNavigationListener navigationListener = new ActionBar.OnNavigationListener() {
			public boolean onNavigationItemSelected(int itemPosition, long itemId) {
				// Rebuilds the learn grid's data from mCourseList for the picked term, so a pick
				// shows courses only once the course list has loaded.
				if (spinnerCourseList.size() > 0) {
					spinnerCourseList.clear();
				}

				for (int i = 0; i < mCourseList.size(); i++) {
					String role = mCourseList.get(i).getRole();
					final String tempTermcode = termcode[itemPosition];
					Log.i("MycourseActivity",
							"------------tempTermcode---tempTermcode--------"
									+ tempTermcode);
					CourseItem courseItemT = mCourseList.get(i);
					Log.i("MycourseActivity",
							"------------courseItemT.getTerm()-----------"
									+ courseItemT.getTerm());
					// Checked before adding, so the list stops at six items: once the size reaches
					// 6, the next pass breaks.
					if (spinnerCourseList.size() > 5) {
						break;
					}
					// Code 000000 ignores the term and keeps every course of the user's role;
					// other codes compare the term case-insensitively.
					if (tempTermcode.equals("000000")) {
						if (role.equals(mRoleName)) {
							spinnerCourseList.add(courseItemT);
						Log.i("MycourseActivity", "------------add---itemPosition--------"+courseItemT);
						}
					} else {
						if (courseItemT.getTerm().equalsIgnoreCase(tempTermcode) && role.equals(mRoleName)) {
							spinnerCourseList.add(courseItemT);
							Log.i("MycourseActivity", "------------add---itemPosition2--------"+courseItemT);
						}
					}
				}
				Log.i("MycourseActivity","------------spinnerCourseList.size()--------"+ spinnerCourseList.size());
				RefreshLearnGridView();

				if (spinnerVisitorCourseList.size() > 0) {
					spinnerVisitorCourseList.clear();
				}

				// Visitor courses for the picked term are collected with no size cap.
				for (int i = 0; i < mCourseList.size(); i++) {
					final String VisitorRole = mCourseList.get(i).getRole();
				    final String tempTermcode = termcode[itemPosition];
					final CourseItem courseItemT = mCourseList.get(i);
					if (tempTermcode.equals("000000")&&VisitorRole.equals("visitor")) {
						spinnerVisitorCourseList.add(courseItemT);
					}
					if (courseItemT.getTerm().equalsIgnoreCase(tempTermcode) && VisitorRole.equals("visitor")) {
						spinnerVisitorCourseList.add(courseItemT);
					}
				}
				RefreshVisitorGridView();
				// Returning false reports the pick as not handled; both grids have already been
				// refreshed.
				return false;
			}

		};

		getActionBar().setListNavigationCallbacks(adapter, navigationListener);
	}

	private void getCourseList() {
		// Runs on a worker thread because doHttpGet makes a network request; results reach the UI
		// only through mHandler messages.
		new Thread() {
			public void run() {
				// A cached response from CourseManager skips the request.
				mCourseInfo = CourseManager.getInstance().getCourseInfo();
				if (mCourseInfo != null) {

					mHandler.sendEmptyMessage(MSG_UPDATE_COURSEINFO);
				} else {
					// Falls back to a GET on COURSE_URI; a null result posts MSG_INFO_FAIL instead
					// of an update.
					mCourseInfo = HttpManager.doHttpGet(COURSE_URI, "username",
							mUserName);
					if (mCourseInfo != null) {
						mHandler.sendEmptyMessage(MSG_UPDATE_COURSEINFO);
					} else {
						mHandler.sendEmptyMessage(MSG_INFO_FAIL);
					}
				}
			}
		}
		.start();
	}

	/**
	 * Each array element must have title, userRole, termCode, iconUrl and id. A missing key throws
	 * JSONException, which stops parsing. Items added before that point stay in mCourseList, no
	 * list messages are sent, and MSG_INFO_FAIL is sent instead.
	 */
	private void updateCourseInfo() {
		try {
			JSONArray jsonArray = new JSONArray(mCourseInfo);
			int size = jsonArray.length();
			// Emptied before parsing, so a second load replaces the courses instead of adding to
			// them.
			int mCourseListSize = mCourseList.size();
			if (mCourseListSize != 0) {
				mCourseList.clear();
			}
			for (int i = 0; i < size; i++) {
				JSONObject item = jsonArray.getJSONObject(i);
				String title = item.getString("title");
				String role = item.getString("userRole");
				String term = item.getString("termCode");
				String icon = item.getString("iconUrl");
				String id = item.getString("id");
				CourseItem course = new CourseItem();
				course.setId(id);
				course.setTitle(title);
				course.setRole(role);
				course.setTerm(term);
				course.setIconUrl(icon);
				mCourseList.add(course);
			}
			if (mCourseList != null) {
				// Learn and visitor filtering are queued as two messages and run in that order on
				// the main thread.
				mHandler.sendEmptyMessage(MSG_INIT_LEARNLIST);
				mHandler.sendEmptyMessage(MSG_INIT_VISITORLIST);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(MSG_INFO_FAIL);
		}
	}

	/**
	 * The role of User
	 */
	private void initUserRole() {
		mUserRole = UserManager.getInstance().getUserRole();
		Log.i("MycourseActivity",
				"*************initUserRole.mUserRole*************" + mUserRole);
		final TextView mytxt = (TextView) findViewById(R.id.mytxt);
		// Only student and teacher set a label; any other role leaves mLabel null on first run, so
		// the text is set from null.
		if ("student".equals(mUserRole)) {
			mLabel = "我学习的课程";
		} else if ("teacher".equals(mUserRole)) {
			mLabel = "我主讲的课程";
		}
		Log.i("MycourseActivity",
				"*************initUserRol.mLabel*************" + mLabel);
		mytxt.setText(mLabel);
	}
	
	private void initmLearnList() {
		// Re-reads the course list from ListManager, the same source initViews took mCourseList
		// from.
		mCourseList = ListManager.getInstance().getCourseList();
		final int size = mCourseList.size();
		for (int i = 0; i < size; i++) {
			final String role = mCourseList.get(i).getRole();
			final String term = mCourseList.get(i).getTerm();
			// Same check-before-add cap as the term filter, so at most six courses are kept.
			if (mLearnList.size() > 5) {
				break;
			}
			// The role must equal mRoleName and the term must equal mTermCode exactly; unlike the
			// action-bar filter, this comparison is case-sensitive.
			if (role.equals(mRoleName) && term.equals(mTermCode)) {
				mLearnList.add(mCourseList.get(i));
			}
		}
		int size2 = mLearnList.size();
		Log.i("MycourseActivity",
				"****************initmLearnList().size2**************" + size2);
		// MSG_INIT_VISITORLIST was queued before this message, so the visitor list is already
		// filled when the grid message runs.
		if (mLearnList != null) {
			mHandler.sendEmptyMessage(MSG_INIT_LEARN_GRIDVIEW);
		}
	}

	private void initLearnMoreText() {
		final TextView learn_more_text = (TextView) findViewById(R.id.learn_more_text);
		learn_more_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Intent intent = new Intent();
				intent.setClass(MycourseActivity.this,
						MyLectureCourseActivity.class);
				intent.putExtra("mRoleName", mRoleName);
				intent.putExtra("mUserName", mUserName);
				startActivity(intent);
			}

		});
	}

	private void initLearnGridView() {
		mGridView = (GridView) findViewById(R.id.learn_gridview);
		// An empty list shows a one-cell placeholder from NoResourceAdapter, and taps on it only
		// log.
		if (mLearnList.size() == 0) {
			NoResourceAdapter();
			mGridView.setAdapter(simpleAdapter);
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Log.i("SimpleAdapter",
							"----------mLearnList--------"
									+ String.valueOf(mLearnList));
				}
			});
		} else {
			mAdapter = new ImageAdapter(this, mGridView, mLearnList);
			mGridView.setAdapter(mAdapter);
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// arg2 indexes mLearnList directly; this holds because the ImageAdapter was
					// built over that same list.
					final String mCourseId = mLearnList.get(arg2).getId();
					final String mCourseTitle = mLearnList.get(arg2).getTitle();
					// The course id is stored in CourseManager and also passed as the mCourseId
					// extra.
					CourseManager.getInstance().setCourseid(mCourseId);
					final Intent intent = new Intent();

					intent.setClass(MycourseActivity.this,
							CourseTopicActivity.class);
					intent.putExtra("mCourseId", mCourseId);
					startActivity(intent);

				}
			});
		}

	}
	
	private void RefreshLearnGridView() {
		// Same as initLearnGridView but over spinnerCourseList; runs after each term pick.
		mGridView = (GridView) findViewById(R.id.learn_gridview);
		Log.i("MycourseActivity",
				"**************RefreshLearnGridView******************"
						+ spinnerCourseList);
		if (spinnerCourseList.size() == 0) {
			NoResourceAdapter();
			mGridView.setAdapter(simpleAdapter);
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Log.i("SimpleAdapter",
							"----------spinnerCourseList--------"
									+ String.valueOf(spinnerCourseList));
				}
			});
		} else {

			mAdapter = new ImageAdapter(this, mGridView, spinnerCourseList);
			mGridView.setAdapter(mAdapter);
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					final String mCourseId = spinnerCourseList.get(arg2)
							.getId();
					final String mCourseTitle = spinnerCourseList.get(arg2).getTitle();
					CourseManager.getInstance().setCourseid(mCourseId);
					final Intent intent = new Intent();
					intent.setClass(MycourseActivity.this,
							CourseTopicActivity.class);
					Log.i("MycourseActivity", "**************RefreshLearnGridView.mCourseId******************"+mCourseId);
					intent.putExtra("mCourseId", mCourseId);
					startActivity(intent);
				}
			});
		}
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Every item routed here, including the up button enabled in onCreate, starts
		// DefaultActivity before the default handling runs.
		final Intent intent = new Intent();
		intent.setClass(this, DefaultActivity.class);
		startActivity(intent);
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Buttons of the exit dialog from onKeyDown: the positive button only dismisses it, and the
	 * negative button calls TaskManager.exit().
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				dialog.dismiss();
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				TaskManager.getInstance().exit();
				break;
			default:
				break;
			}

		}
	};

	private void initmVisitorList() {
		mCourseList = ListManager.getInstance().getCourseList();
		final int size = mCourseList.size();
		for (int i = 0; i < size; i++) {
			final String role = mCourseList.get(i).getRole();
			final String term = mCourseList.get(i).getTerm();
			// Only the visitor role is kept, with no cap, and the term must equal mTermCode
			// exactly.
			if (role.equals("visitor") && term.equals(mTermCode)) {
				mVisitorList.add(mCourseList.get(i));
			}
		}

		Log.i("MycourseActivity",
				"**************mVisitorList******************" + mVisitorList);
		if (mVisitorList != null) {
			mHandler.sendEmptyMessage(MSG_INIT_VISITOR_GRIDVIEW);
		}
	}

	private void initVistorMoreText() {
		final TextView visitor_more_text = (TextView) findViewById(R.id.visitor_more_text);
		visitor_more_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Intent intent = new Intent();
				intent.setClass(MycourseActivity.this,
						MyVisitorCourseActivity.class);
				intent.putExtra("mRoleName", mRoleName);
				intent.putExtra("mUserName", mUserName);
				startActivity(intent);

			}

		});
	}

	private void initVistorGridView() {
		mGridView2 = (GridView) findViewById(R.id.visitor_gridview);

		// Empty lists get the placeholder adapter; otherwise tapping a cell stores the course id
		// and opens CourseTopicActivity with it as the mCourseId extra.
		if (mVisitorList.size() == 0) {
			NoResourceAdapter();
			mGridView2.setAdapter(simpleAdapter);
			mGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Log.i("SimpleAdapter",
							"----------mVisitorList--------"
									+ String.valueOf(mVisitorList));
				}
			});
		} else {
			mMyVisitorCourseAdapter = new MyVisitorCourseImageAdapter(
					this, mGridView2, mVisitorList);
			mGridView2.setAdapter(mMyVisitorCourseAdapter);
			mGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					final String mCourseId = mVisitorList.get(arg2).getId();
					CourseManager.getInstance().setCourseid(mCourseId);
					final String mCourseTitle = mVisitorList.get(arg2)
							.getTitle();
					final Intent intent = new Intent();
					intent.setClass(MycourseActivity.this,
							CourseTopicActivity.class);
					intent.putExtra("mCourseId", mCourseId);
					startActivity(intent);
				}
			});
		}
	}
	
	private void RefreshVisitorGridView() {
		// Same as initVistorGridView but over spinnerVisitorCourseList; runs after each term pick.
		mGridView2 = (GridView) findViewById(R.id.visitor_gridview);

		if (spinnerVisitorCourseList.size() == 0) {
			NoResourceAdapter();
			mGridView2.setAdapter(simpleAdapter);
			mGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Log.i("SimpleAdapter",
							"----------spinnerVisitorCourseList--------"
									+ String.valueOf(spinnerVisitorCourseList));
				}
			});
		} else {
			mMyVisitorCourseAdapter = new MyVisitorCourseImageAdapter(
					this, mGridView2, spinnerVisitorCourseList);
			mGridView2.setAdapter(mMyVisitorCourseAdapter);
			mGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					final String mCourseId = spinnerVisitorCourseList.get(arg2).getId();
					CourseManager.getInstance().setCourseid(mCourseId);
					final String mCourseTitle = spinnerVisitorCourseList.get(arg2)
							.getTitle();
					final Intent intent = new Intent();
					intent.setClass(MycourseActivity.this,
							CourseTopicActivity.class);
					intent.putExtra("mCourseId", mCourseId);
					Log.i("MycourseActivity", "**************RefreshVisitorGridView.mCourseId******************"+mCourseId);
					startActivity(intent);
				}
			});
		}
	}

	private void initTabGroupView() {

		// Each of the five bottom tab buttons starts its own activity, and none of them finishes
		// this one.
		tab_button1 = (Button) findViewById(R.id.tab_coursecenter);
		tab_button2 = (Button) findViewById(R.id.tab_clouddisk);
		tab_button3 = (Button) findViewById(R.id.tab_campusmessage);
		tab_button4 = (Button) findViewById(R.id.tab_more);
		tab_button5 = (Button) findViewById(R.id.tab_returnindex);
		tab_button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent intent = new Intent();
				intent.setClass(context, CourseCenterActivity.class);
				startActivity(intent);
			}
		});
		tab_button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent intent = new Intent();
				intent.setClass(context, CloudDiskActivity.class);
				startActivity(intent);
			}
		});
		tab_button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent intent = new Intent();
				intent.setClass(context, CampusMessageActivity.class);
				startActivity(intent);
			}
		});
		tab_button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent intent = new Intent();
				intent.setClass(context, MoreActivity.class);
				startActivity(intent);
			}
		});
		tab_button5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent intent = new Intent();
				intent.setClass(context, DefaultActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		// The search box's text changes drive onQueryTextChange; with the submit button off,
		// results come only from typing.
		mSearch = (SearchView) menu.findItem(R.id.action_search)
				.getActionView();
		mSearch.setOnQueryTextListener(this);
		mSearch.setSubmitButtonEnabled(false);
		return super.onCreateOptionsMenu(menu);

	}

	// Forces the overflow menu to show even on devices with a hardware menu key
	private void getOverflowMenu() {
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			// getDeclaredField throws instead of returning null when the field is absent, and the
			// catch below logs and ignores that.
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created on the main thread along with the activity, so every step here, including JSON
	 * parsing in updateCourseInfo, runs on the UI thread.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_COURSEINFO:
				updateCourseInfo();
				break;
			case MSG_INIT_LEARNLIST:
				initmLearnList();
				break;
			case MSG_INIT_VISITORLIST:
				initmVisitorList();
				break;
			case MSG_INIT_LEARN_GRIDVIEW:
				// With no break, this case continues into the next one. A full load queues
				// LEARN_GRIDVIEW and then VISITOR_GRIDVIEW, so the visitor grid is built here and
				// then once more by its own message.
				initLearnGridView();
			case MSG_INIT_VISITOR_GRIDVIEW:
				initVistorGridView();
				break;
			case MSG_INFO_FAIL:

				// Shows a short toast near the bottom; the grids are left as they were.
				LayoutInflater inflaterToast = getLayoutInflater();

				View layout = inflaterToast.inflate(R.layout.mytoast_layout,
						null);
				TextView mytoast = (TextView) layout.findViewById(R.id.mytoast);

				mytoast.setText("暂无信息");
				// 创建Toast
				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				// 展示Toast
				toast.show();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Puts a fresh one-item SimpleAdapter into simpleAdapter, so callers call this right before
	 * setAdapter(simpleAdapter); each grid keeps the instance it was handed.
	 */
	private void NoResourceAdapter() {
		List<HashMap<String, Object>> gridItems;
		gridItems = new ArrayList<HashMap<String, Object>>();
		int[] tools_tab = { R.drawable.noresource };
		String[] tools_name = { "暂无内容" };
		for (int i = 0; i < tools_tab.length; i++) {
			HashMap<String, Object> gridItem = new HashMap<String, Object>();
			// The image and title keys map, in the same order, to the image and text views of
			// coursetools_gridview_item.
			gridItem.put("image", tools_tab[i]);
			gridItem.put("title", tools_name[i]);
			gridItems.add(gridItem);
		}
		simpleAdapter = new SimpleAdapter(this, gridItems,
				R.layout.coursetools_gridview_item, new String[] { "image",
						"title" }, new int[] { R.id.coursetools_image,
						R.id.coursetools_text });
	}

	private void initViews() {
		// Takes the shared lists from ListManager and empties them, so data left in them earlier
		// is neither shown nor filtered again.
		mLearnList = ListManager.getInstance().getLearnList();
		mVisitorList = ListManager.getInstance().getVisitorList();
		mCourseList = ListManager.getInstance().getCourseList();
		spinnerCourseList = ListManager.getInstance().getspinnerCourseList();
		spinnerVisitorCourseList = ListManager.getInstance().getspinnerVisitorCourseList();
		mListView = (ListView) findViewById(R.id.mycourse_search_list);
		// The search result list stays hidden until a query has matches.
		mListView.setVisibility(View.INVISIBLE);
		Log.i("MycourseActivity",
				"------------根据学mCourseList.size();-----------"
						+ mCourseList.size());
		if (mLearnList.size() > 0) {
			mLearnList.clear();
		}
		if (mVisitorList.size() > 0) {
			mVisitorList.clear();
		}
		if (mCourseList.size() > 0) {
			mCourseList.clear();
		}
		if (spinnerCourseList.size() > 0) {
			spinnerCourseList.clear();
		}
		if (spinnerVisitorCourseList.size() > 0) {
			spinnerVisitorCourseList.clear();
		}

	}

	@Override
	protected void onDestroy() {
		// Pending messages of these five types are dropped. MSG_INFO_FAIL is not removed and the
		// worker thread keeps running, so a late post can still arrive.
		mHandler.removeMessages(MSG_INIT_LEARNLIST);
		mHandler.removeMessages(MSG_UPDATE_COURSEINFO);
		mHandler.removeMessages(MSG_INIT_LEARN_GRIDVIEW);
		mHandler.removeMessages(MSG_INIT_VISITORLIST);
		mHandler.removeMessages(MSG_INIT_VISITOR_GRIDVIEW);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes directly; Menu shows the exit confirmation handled by listener.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			LayoutInflater.from(this).inflate(R.layout.isexit_alertdialog,
					null);
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			mybuilder.setTitle("系统提示").setMessage("确定要退出华大移动学堂吗？")
					.setPositiveButton("取消", listener)
					.setNegativeButton("确定", listener);
			final MyDialog isexit = mybuilder.create();
			isexit.show();
		}
		// Returns false for every key and never calls super.onKeyDown, so keys other than Back and
		// Menu get no handling here.
		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public boolean onQueryTextChange(String newText) {
		// Emptied first because doSearch only appends.
		mSearchList.clear();
		Log.i("mSearchList", "-------------mSearchList 1------------"
				+ mSearchList);
		doSearch(newText);
		Log.i("mSearchList", "-------------mSearchList.size()------------"
				+ mSearchList.size());
		// An empty query matches every title, since contains("") is true, so the text check is
		// what hides the list then. For example, a letter found in two titles shows two rows, and
		// deleting it back to empty hides the list even though mSearchList holds every course.
		if (mSearchList.size() != 0 && !newText.equals("")) {
			Log.i("mSearchList", "-------------mListView.VISIBLE------------"
					+ mSearchList.size());
			mListView.setVisibility(View.VISIBLE);
		} else {
			mListView.setVisibility(View.INVISIBLE);
		}
		// A new adapter is set on every keystroke; it reads mSearchList by position when rows are
		// drawn.
		CourseAdapter adapter = new CourseAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setBackgroundColor(Color.WHITE);
		return false;
	}

	public void doSearch(String name) {
		final int size = mCourseList.size();
		for (int i = 0; i < size; i++) {
			final CourseItem item = mCourseList.get(i);
			// Case-sensitive substring match on the title; matches are appended without clearing,
			// so the caller must empty mSearchList first.
			if (item.getTitle().contains(name)) {
				mSearchList.add(item);
			}
		}
		Log.i("mSearchList", "-------------mSearchList------------"
				+ mSearchList);
	}

	/**
	 * Holds a search row's views in the row's tag, so recycled rows skip findViewById.
	 */
	public final class ViewHolder {
		public ImageView img;
		public TextView title;
		public TextView info;
	}

	/**
	 * Rows come from mSearchList by position; getItem returns null and getItemId returns 0, so
	 * only getCount and getView carry data.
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
			ViewHolder holder = null;
			// A null convertView is inflated and tagged with a new holder; a recycled one reuses
			// the holder from its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.search_list_item, null);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.info = (TextView) convertView.findViewById(R.id.info);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.img.setBackgroundResource(R.drawable.mycourse_lecturecourse);
			holder.title.setText(mSearchList.get(position).getTitle());
			holder.info.setText(" ");
			Log.i("mSearchList",
					"-------------mSearchList.get(position).getTitle()------------"
							+ mSearchList.get(position).getTitle());
			// The listener is replaced on every bind, so a recycled row opens the course now at
			// its position. The id goes only to CourseManager, with no mCourseId extra.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String courseId = mSearchList.get(position).getId();
					Log.i("mSearchList", "-------------courseId------------"
							+ courseId);
					Intent intent = new Intent();
					CourseManager.getInstance().setCourseid(courseId);
					intent.setClass(MycourseActivity.this,
							CourseTopicActivity.class);
					startActivity(intent);
				}
			});
			return convertView;
		}

	}

	/**
	 * Buttons of the no-network dialog from netcheck.
	 */
	DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				dialog.dismiss();
				break;

			case DialogInterface.BUTTON_NEGATIVE:
				dialog.cancel();
				Intent intent;
				try {
					// Build.VERSION.SDK is the API level as a string. For example, "8" parses to
					// 8, which is not above 10, so the explicit Settings component with a VIEW
					// action is used; level 11 and up uses ACTION_WIRELESS_SETTINGS.
					String sdkVersion = Build.VERSION.SDK;
					if (Integer.valueOf(sdkVersion) > 10) {
						intent = new Intent(
								android.provider.Settings.ACTION_WIRELESS_SETTINGS);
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
			default:
				break;
			}

		}
	};

	@Override
	public boolean onQueryTextSubmit(String arg0) {
		return false;
	}
	/**
	 * Created in netcheck and used only there.
	 */
	private CheckWebUtilClass checkWebUtilClass;
}

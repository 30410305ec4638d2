/*
 * Shows the same file summary, placed in the content_b_activity layout, which must also contain
 * content_container.
 */
package com.android.nercel.mooc.ui;

import com.android.nercel.mooc.R;

/**
 * Stand-in like BaseDocumentActivity, shown in the second pane's layout.
 */
public abstract class BaseDocumentBActivity extends BaseDocumentActivity {

	@Override
	protected void initViews() {
		setContentView(R.layout.content_b_activity);
	}
}

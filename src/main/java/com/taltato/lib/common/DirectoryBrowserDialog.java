/*
 * Presents a folder picker that lists the subdirectories of a current path. The user opens a
 * folder by tapping it, goes up with back, creates a folder through a small form, and picks a
 * folder by long-pressing it. onCreate inflates the layout, and initViews wires the buttons to
 * listener classes before listing the initial path. listDirectory and refreshViews use the views
 * found there, so they work only after onCreate. The listener classes read the current path, the
 * selection listener and the context, and call back into listDirectory, refreshViews,
 * showCreateDirForm and createDirectory.
 */
package com.taltato.lib.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.List;

/**
 * Provides with custom directory selection dialog
 * 
 */
public class DirectoryBrowserDialog extends Dialog {

	/**
	 * This path is shown in the title and used as the parent for new folders. It changes only
	 * after a listing succeeds.
	 */
	private String currentPath = "/";

	private ListView dirList;

	private TextView noDirView;

	private LinearLayout createDirLayout;

	private EditText dirNameInput;

	private Button createButton;

	private Button cancelButton;

	/**
	 * Package-private so DirectoryItemLongClickListener can deliver the chosen path; it stays null
	 * unless setDirectorySelectedListener is called.
	 */
	DirectorySelectedListener listener;

	private Button newButton;

	private Button backButton;

	private String initialPath = null;

	/**
	 * Also read by DirectoryItemLongClickListener for its toasts.
	 */
	Context context;

	public DirectoryBrowserDialog(final Context context) {
		super(context);
		this.context = context;
		// 0 is the only mode set here, so the new-folder button and the selection hint are shown.
		mode = 0;
		initialPath = "/";
	}

	// mode 1 hides the button for creating folders and the selection hint
	private int mode;

	/**
	 * Returns current path of directory browser
	 */
	final synchronized String getCurrentPath() {
		return currentPath;
	}

	/**
	 * Sets current path of directory browser
	 */
	private synchronized void setCurrentPath(final String newPath) {
		currentPath = newPath;
	}

	private void initListView() {

		dirList = (ListView) findViewById(ViewIds.lv_directories);
		listDirectory(initialPath);
	}

	/**
	 * Lists directory and refreshes ListView data
	 */
	final boolean listDirectory(final String dir) {
		// Hides the create form and resets visibility before the new listing; the list is then
		// forced visible until the empty check below.
		refreshViews();
		dirList.setVisibility(View.VISIBLE);
		noDirView.setVisibility(View.GONE);
		// DirectoryItemClickListener passes each entry straight back to this method, so the
		// entries serve as full paths.
		final List<String> directories = DirectoryLister.list(dir);
		// An empty root closes the dialog with a toast and returns false without changing the
		// path. An empty subfolder shows the no-folders text instead.
		if (directories.size() == 0)
			if (dir == "/") {
				Toast.makeText(context, context.getString(StringIds.no_directories_found) + "!",
						Toast.LENGTH_SHORT).show();
				dismiss();
				return false;
			} else {
				dirList.setVisibility(View.GONE);
				noDirView.setVisibility(View.VISIBLE);
			}

		// The path is updated only here, so back and create act on the directory that is listed.
		setCurrentPath(dir);
		setTitle(dir);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
				android.R.id.text1, directories);
		dirList.setAdapter(adapter);
		// The listeners capture this listing, so clicked positions index into the same list the
		// adapter shows.
		dirList.setOnItemClickListener(new DirectoryItemClickListener(this, directories));
		dirList.setOnItemLongClickListener(new DirectoryItemLongClickListener(this, directories));
		return true;
	}

	/**
	 * Shows form for creating directory and hides list of directories
	 */
	final void showCreateDirForm() {
		dirList.setVisibility(View.GONE);
		noDirView.setVisibility(View.GONE);
		createDirLayout.setVisibility(View.VISIBLE);
		newButton.setEnabled(false);
	}

	/**
	 * Refreshes directory browser dialog
	 */
	final void refreshViews() {
		final ListAdapter adapter = dirList.getAdapter();
		// A null adapter, as before the first listing, counts as empty.
		final boolean hasDir = (adapter != null && adapter.getCount() > 0);
		if (hasDir) {
			dirList.setVisibility(View.VISIBLE);
			noDirView.setVisibility(View.GONE);
		} else {
			dirList.setVisibility(View.GONE);
			noDirView.setVisibility(View.VISIBLE);
		}
		// Hides the form and re-enables the new button, both of which showCreateDirForm changed.
		createDirLayout.setVisibility(View.GONE);
		newButton.setEnabled(true);
	}

	final boolean createDirectory() {
		final String dirName = dirNameInput.getText().toString();
		// For an empty name, warns the user and returns false, leaving the form open.
		if (dirName.length() == 0) {
			Toast.makeText(context, context.getString(StringIds.please_enter_folder_name), Toast.LENGTH_LONG).show();
		} else {
			final String path = getCurrentPath();
			// At the root no extra slash is added, so / plus Music gives /Music; under /mnt it
			// gives /mnt/Music.
			final String dirPath = path != "/" ? path + "/" + dirName : path + dirName;
			boolean created = false;
			String msg = "";
			// mkdirs also creates missing parent folders. It returns false when the folder already
			// exists or cannot be made.
			if (new File(dirPath).mkdirs()) {
				created = true;
				msg = dirName + " " + context.getString(StringIds.folder_created_successfully);
			} else
				msg = context.getString(StringIds.error_while_creating_folder);
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			refreshViews();
			// Re-lists only on success so the new folder appears; on failure the current listing
			// stays.
			if (created)
				listDirectory(getCurrentPath());
			// Returns true whenever a name was entered, even if the folder could not be created.
			return true;
		}
		return false;
	}

	/**
	 * Initializes views in the dialog
	 */
	private void initViews() {
		((TextView) findViewById(android.R.id.title)).setSingleLine(false);

		noDirView = (TextView) findViewById(ViewIds.tv_no_dir_found);
		createDirLayout = (LinearLayout) findViewById(ViewIds.ll_create_dir);
		dirNameInput = (EditText) findViewById(ViewIds.et_directory_name);
		createButton = (Button) findViewById(ViewIds.btn_create_directory);
		createButton.setOnClickListener(new CreateDirClickListener(this));
		cancelButton = (Button) findViewById(ViewIds.btn_cancel_creating_dir);
		cancelButton.setOnClickListener(new CancelCreateClickListener(this));
		newButton = (Button) findViewById(ViewIds.btn_new);
		newButton.setOnClickListener(new NewDirClickListener(this));
		if (mode == 1)
			newButton.setVisibility(View.GONE);

		backButton = (Button) findViewById(ViewIds.btn_back);
		backButton.setOnClickListener(new BackClickListener(this));
		// Listing comes last because it reaches noDirView, createDirLayout and newButton through
		// refreshViews.
		initListView();

		if (mode != 1)
			Toast.makeText(context, context.getString(StringIds.perform_long_click_to_select_folder),
					Toast.LENGTH_SHORT).show();
	}

	public void setDirectorySelectedListener(final DirectorySelectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.dialog_directory_browser);
		initViews();
	}

}

/*
 * Exercises DirectoryBrowserDialog on the test machine's real file system, where the dialog opens
 * at the root and lists folders. Each test checks navigation, folder creation or picking by
 * clicking the dialog's views. A JUnit temporary folder gives each test a known empty place to
 * work, and picked records every path handed to the listener.
 */
package com.taltato.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DirectoryBrowserDialogTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private DirectoryBrowserDialog browser;
	private ListView list;
	/**
	 * Collects each path the dialog reports through onDirectorySelected; the list stays empty when
	 * a pick is refused.
	 */
	private final List<String> picked = new ArrayList<String>();

	@Before
	public void setUp() {
		browser = new DirectoryBrowserDialog(Robolectric.buildActivity(Activity.class).setup().get());
		browser.setDirectorySelectedListener(new DirectorySelectedListener() {
			public void onDirectorySelected(String dir) {
				picked.add(dir);
			}
		});
		browser.show();
		// The list view is looked up after show, once the dialog has set its layout.
		list = (ListView) browser.findViewById(ViewIds.lv_directories);
	}

	/**
	 * Reads the entries back from the adapter as strings, in adapter order.
	 */
	private List<String> shown() {
		List<String> dirs = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			dirs.add((String) list.getAdapter().getItem(i));
		return dirs;
	}

	private void click(int id) {
		browser.findViewById(id).performClick();
	}

	@Test
	public void listsFoldersOfTheRootTapEntersBackGoesUpAndClosesAtTheRoot() {
		List<String> root = shown();
		// Entries are full paths, and the check assumes the machine has a /tmp folder.
		assertTrue(root.contains("/tmp"));
		assertFalse(root.contains("/etc/hostname"));
		List<String> sorted = new ArrayList<String>(root);
		java.util.Collections.sort(sorted);
		// The listing must equal its own sorted copy.
		assertEquals(sorted, root);

		// Tapping /tmp enters it, and the temporary folder is expected there, which assumes the
		// JVM's temporary directory is /tmp.
		list.performItemClick(null, root.indexOf("/tmp"), 0);
		assertEquals("/tmp", browser.getCurrentPath());
		assertTrue(shown().contains(tmp.getRoot().getAbsolutePath()));
		click(ViewIds.btn_back);
		assertEquals("/", browser.getCurrentPath());
		// The first back goes up one level and keeps the dialog open; a second back at the root
		// closes it.
		assertTrue(browser.isShowing());
		click(ViewIds.btn_back);
		assertFalse(browser.isShowing());
	}

	@Test
	public void newFolderIsCreatedAndListedButAnEmptyNameIsRefused() {
		String dir = tmp.getRoot().getAbsolutePath();
		browser.listDirectory(dir);
		// The fresh temporary folder has no subfolders, so the empty-folder notice is visible.
		assertEquals(View.VISIBLE, browser.findViewById(ViewIds.tv_no_dir_found).getVisibility());
		click(ViewIds.btn_new);
		assertEquals(View.VISIBLE, browser.findViewById(ViewIds.ll_create_dir).getVisibility());
		click(ViewIds.btn_create_directory);
		// An empty name only shows the toast and creates nothing.
		assertEquals("Please enter a folder name", ShadowToast.getTextOfLatestToast());
		assertEquals(0, tmp.getRoot().list().length);

		((EditText) browser.findViewById(ViewIds.et_directory_name)).setText("frames");
		click(ViewIds.btn_create_directory);
		assertTrue(new File(dir, "frames").isDirectory());
		// After a successful create, the input panel hides and the list refreshes to show the new
		// folder.
		assertEquals(View.GONE, browser.findViewById(ViewIds.ll_create_dir).getVisibility());
		assertEquals(java.util.Arrays.asList(dir + "/frames"), shown());
	}

	@Test
	public void longClickPicksTheFolderButRefusesAPathWithASpace() throws Exception {
		// Two folders, where "a b" becomes entry 0 and "c" entry 1, because a space sorts before
		// letters.
		tmp.newFolder("a b");
		tmp.newFolder("c");
		browser.listDirectory(tmp.getRoot().getAbsolutePath());
		// A refused pick returns false, shows the toast, reports nothing and keeps the dialog
		// open.
		assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
		assertEquals("The path cannot contain a space", ShadowToast.getTextOfLatestToast());
		assertTrue(picked.isEmpty());
		assertTrue(browser.isShowing());

		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0));
		// An accepted pick reports the absolute path and closes the dialog.
		assertEquals(new File(tmp.getRoot(), "c").getAbsolutePath(), picked.get(0));
		assertFalse(browser.isShowing());
	}
}

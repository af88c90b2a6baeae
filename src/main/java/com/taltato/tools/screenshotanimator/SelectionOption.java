/*
 * Dialog with a seek bar for choosing a whole number. currentValue starts at the given value and
 * follows each change of the bar, and callers read it through getCurrentValue.
 */
package com.taltato.tools.screenshotanimator;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

public class SelectionOption extends Dialog implements SeekBar.OnSeekBarChangeListener {
	private Context context;
	private int initialValue;
	private int currentValue;
	private SeekBar seekBar;
	private TextView valueText;

	protected SelectionOption(Context context, int initialValue) {
		super(context);
		this.context = context;
		this.initialValue = initialValue;
		this.currentValue = initialValue;
	}

	private void bindViews() {
		seekBar = (SeekBar) findViewById(R.id.sb_fps);
		seekBar.setProgress(currentValue);
		// The listener is attached after setProgress so that the starting value does not reach
		// onProgressChanged while valueText is still null.
		seekBar.setOnSeekBarChangeListener(this);

		valueText = (TextView) findViewById(R.id.tv_selected_value);
		valueText.setText(context.getString(R.string.selected_value) + ": " + initialValue);
	}

	public int getCurrentValue() {
		return this.currentValue;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_seekbar);
		// bindViews must come after setContentView, because its findViewById lookups need the
		// inflated layout.
		bindViews();
	}

	@Override
	public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
		currentValue = progress;
		valueText.setText(context.getString(R.string.selected_value) + ": " + currentValue);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// do nothing
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// do nothing
	}
}

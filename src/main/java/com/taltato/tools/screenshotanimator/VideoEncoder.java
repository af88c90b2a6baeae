package com.taltato.tools.screenshotanimator;

import org.jcodec.common.NIOUtils;
import org.jcodec.common.SeekableByteChannel;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.Brand;
import org.jcodec.containers.mp4.MP4Packet;
import org.jcodec.containers.mp4.TrackType;
import org.jcodec.containers.mp4.muxer.FramesMP4MuxerTrack;
import org.jcodec.containers.mp4.muxer.MP4Muxer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

public class VideoEncoder {
	private SeekableByteChannel sink;
	private MP4Muxer encoder;
	private FramesMP4MuxerTrack track;
	private Size picture;
	private int frameCount;
	private int timescale;
	private int frameDuration;
	private int startOffset;

	/**
	 * Each frame's time is frameCount * duration in timescale units. Example: duration 2 puts
	 * frames at 0, 2, 4.
	 */
	public VideoEncoder(File file, int timescale, int duration, int offset) throws IOException {
		this.sink = NIOUtils.writableFileChannel(file);
		this.encoder = new MP4Muxer(sink, Brand.MP4);
		this.track = encoder.addTrack(TrackType.VIDEO, timescale);
		this.timescale = timescale;
		this.frameDuration = duration;
		this.startOffset = offset;
	}

	public void addFrame(File imageFile) throws IOException {
		// Size comes from the first frame only; later frames are not measured.
		if (picture == null) {
			Bitmap blank = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
			picture = new Size(blank.getWidth(), blank.getHeight());
		}
		MP4Packet videoBox = new MP4Packet(NIOUtils.fetchFrom(imageFile), frameCount * frameDuration, timescale, startOffset, frameCount, true, null, frameCount * frameDuration, 0);
		track.addFrame(videoBox);
		frameCount++;
	}

	/**
	 * Call once, after at least one addFrame, since picture is built there; the sink is closed
	 * last.
	 */
	public void finish() throws IOException {
		track.addSampleEntry(MP4Muxer.videoSampleEntry("png ", picture, "JCodec"));
		encoder.writeHeader();
		NIOUtils.closeQuietly(sink);
	}
}

/*
 * Singleton microphone recorder. start reads options from a JSON object, opens an AudioRecord and
 * the file voice/1.pcm under the storage path, and submits itself to a thread pool. There run
 * reads buffers into that file for as long as isRecording stays true. release stops the capture,
 * converts to voice/1.wav through PcmToWav when the format is wav, and hands the resulting path to
 * the listener. When the elapsed time passes maxTime, run calls release itself with isOVerMaxTime
 * set, which skips both the conversion and onVoiceComplete. Every session reuses the same file
 * names, so each new recording replaces the previous one.
 */
package com.jalmetec.madp.container.utils.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.jalmetec.madp.framework.util.common.ThreadPoolManager;
import com.jalmetec.madp.framework.util.io.FileSavePath;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * 语音录制工具类
 *
 */
public class VoiceAudioRecord implements Runnable {

	/**
	 * Created eagerly, so every caller shares one recorder, one output file and one listener.
	 */
	private static VoiceAudioRecord recorderManager = new VoiceAudioRecord();

	// 音频输入-麦克风
	private int AUDIO_INPUT = MediaRecorder.AudioSource.MIC;
	// 采用频率
	private int AUDIO_SAMPLE_RATE = 16000;
	// 音频通道(单声道)
	private int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;
	// 音频格式：16位PCM编码
	private int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
	// 缓冲区字节大小
	private int bufferSizeInBytes = 0;

	/**
	 * Set by start and cleared by pause and release. run's loop ends only when this turns false.
	 */
	private boolean isRecording = false;

	private AudioRecord record;
	private String outPath;
	private String path; // 实际上是PCM地址
	private String destinationPath; // 实际上是WAV地址
	private FileOutputStream fileOutputStream = null;
	private long startTime = 0;
	private long voiceTime = 0;
	/**
	 * In milliseconds. run applies the limit only when this is above 0, but start replaces 0 with
	 * 60000.
	 */
	private long maxTime = 60000;
	private boolean isOVerMaxTime = false;

	private String format; // 录制格式 pcm wav

	private OnTimeUpdateListener listener;

	public interface OnTimeUpdateListener{
		void onVoiceTimeUpdate(long time);
		void onVoiceComplete(String path);
	}

	private VoiceAudioRecord() {
	}

	public static VoiceAudioRecord getInstance() {
		return recorderManager;
	}

	/**
	 * The channel count comes from the AudioFormat mask: the stereo mask gives 2, anything else
	 * gives 1. The PCM file is deleted when the conversion succeeds.
	 */
	public boolean dealPcmToWav() {
		//合并PCM文件，最终生成需要的.wav文件
		destinationPath = outPath + "1.wav";
		return PcmToWav.makePCMFileToWAVFile(path,destinationPath,true,AUDIO_SAMPLE_RATE,AUDIO_CHANNEL == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1);     //第3个参数为deletePcmFile
	}



	public long getDuration(){
		return voiceTime;
	}

	/**
	 * After the loop exits, run closes the file. A later start reopens 1.pcm from empty, so the
	 * earlier audio is replaced rather than continued.
	 */
	public void pause(){
		record.stop();
		isRecording = false;
	}

	public void release() {
		if(isRecording){
			record.stop();
		}
		isRecording = false;
		record.release();
		// When release was triggered by the time limit, path still names the PCM file and the
		// listener is not called.
		if(!isOVerMaxTime){
			if("wav".equalsIgnoreCase(format)){
				if(dealPcmToWav()){
					path = destinationPath;
				}else{
					// An empty path tells the listener that the WAV conversion failed.
					path = "";
				}
			}

			if(listener != null){
				listener.onVoiceComplete(path);
			}
		}
	}

	@Override
	public void run() {
		startTime = System.currentTimeMillis();
		long time = 0;
		while (isRecording) {
			try {
				// 读取录音数据
				byte[] audiodata = new byte[bufferSizeInBytes];
				int readsize = record.read(audiodata, 0, bufferSizeInBytes);
				if (AudioRecord.ERROR_INVALID_OPERATION != readsize) {
					// 将录制的数据保存到文件
					if(fileOutputStream != null){
						fileOutputStream.write(audiodata);
						fileOutputStream.flush();
					}
				}

				// Duration is accumulated from wall-clock time between reads. The listener fires
				// once voiceTime has advanced more than 990 ms since the last report: for example,
				// after a report at 995 ms, the next one comes only past 1985 ms.
				voiceTime += (System.currentTimeMillis() -  startTime);
				startTime = System.currentTimeMillis();
				if(listener != null && voiceTime - time > 990){
					listener.onVoiceTimeUpdate(voiceTime);
					time = voiceTime;
				}
				if(maxTime > 0 && voiceTime > maxTime){
					isOVerMaxTime = true;
					release();
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		// The stream is closed on the pool thread once the loop ends, whether it ended through
		// pause, release or the time limit.
		if(fileOutputStream != null){
			try {
				// 关闭写入流
				fileOutputStream.flush();
				fileOutputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setListener(OnTimeUpdateListener listener) {
		this.listener = listener;
	}

	public void setMaxTime(long maxTime){
		this.maxTime = maxTime;
	}

	/**
	 * Missing JSON keys read as 0 or empty and fall back to a 60 s limit, 16000 Hz, 1 channel and
	 * "PCM". A numberOfChannels of 1 or 2 becomes the matching AudioFormat mask; other values are
	 * passed on unchanged.
	 */
	public void start(JSONObject json) {
		isOVerMaxTime = false;
		maxTime = json.optLong("duration");
		if(maxTime == 0){
			maxTime = 60 * 1000;
		}
		AUDIO_SAMPLE_RATE = json.optInt("sampleRate");
		if(AUDIO_SAMPLE_RATE == 0){
			AUDIO_SAMPLE_RATE = 16000;
		}
		AUDIO_CHANNEL = json.optInt("numberOfChannels");
		if(AUDIO_CHANNEL == 0){
			AUDIO_CHANNEL = 1;
		}
		format = json.optString("format");
		if(TextUtils.isEmpty(format)){
			format = "PCM";
		}
		json.optString("frameSize");

		if (AUDIO_CHANNEL == 1) {
			AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;
		}else if(AUDIO_CHANNEL == 2){
			AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_STEREO;
		}

		if (isRecording) {
			return;
		}
		if (record != null) {
			record.release();
		}

		// The platform's minimum buffer size is also used as the chunk size for each read in run.
		bufferSizeInBytes = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE,
				AUDIO_CHANNEL, AUDIO_ENCODING);

		record = new AudioRecord(AUDIO_INPUT, AUDIO_SAMPLE_RATE, AUDIO_CHANNEL,
				AUDIO_ENCODING, bufferSizeInBytes);

		outPath = FileSavePath.getStoragePath() + "voice/";

		// isRecording must be true before the task is submitted, or run's loop would exit at once.
		isRecording = true;
		voiceTime = 0;
		path = outPath + "1.pcm";
		File file = new File(path);
		if(!file.getParentFile().exists()){
			file.getParentFile().mkdirs();
		}
		// Closes a stream left over from a previous session before 1.pcm is reopened, which
		// truncates it.
		if(fileOutputStream != null){
			try {
				// 关闭写入流
				fileOutputStream.flush();
				fileOutputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			fileOutputStream = new FileOutputStream(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		record.startRecording();
		ThreadPoolManager.newInstance().addExecuteTask(this);
	}

}

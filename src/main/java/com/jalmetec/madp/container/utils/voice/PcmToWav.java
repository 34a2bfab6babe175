/*
 * Builds a WAV file by writing the 44-byte header produced by WaveHeader and then copying raw PCM
 * bytes after it in 4 KB chunks. makePCMFileToWAVFile wraps one source file, and
 * mergePCMFilesToWAVFile joins several sources in list order under one header. Both set the header
 * sizes from the sources' lengths before any data is copied, so a source must not change size
 * between that read and the copy. Failures are reported by returning false rather than by
 * throwing.
 */
package com.jalmetec.madp.container.utils.voice;

import com.jalmetec.madp.framework.util.io.IOUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Wraps raw 16-bit PCM in a 44-byte WAV header. The rate and channel count come from the caller and
 * are never read from the PCM data, so they must match the source.
 */
public class PcmToWav {

    /**
     * Deletes each listed path that still exists. The result of delete is ignored, so a file that
     * cannot be removed stays on disk without notice.
     */
    private static void clearFiles(List<String> list){
        for(int i=0;i<list.size();i++){
            File f = new File(list.get(i));
            if(f.exists()){
                f.delete();
            }
        }
    }

    /**
     * Returns false when the source is missing, when the header cannot be built, or when an I/O
     * error occurs. It returns true only after the whole PCM has been copied behind the header.
     */
    public static boolean makePCMFileToWAVFile(String audioFilePcm,String audioFileWav, boolean isDeletePcmFile, int sampleRate, int channels) {
        String file = audioFilePcm;
        int TOTAL_SIZE = 0;

        File fPcm = new File(file);
        if(!fPcm.exists()){
            return false;
        }
        // The length is read once, up front. For example, one second of 16 kHz mono 16-bit audio
        // is 32000 bytes, which gives a RIFF length of 32036 and a data length of 32000.
        TOTAL_SIZE = (int) fPcm.length();
        WaveHeader header = new WaveHeader();
        // 长度字段 = 内容的大小（TOTAL_SIZE) +
        // 头部字段的大小(不包括前8字节的结构标识符和长度字段本身,
        // fileLength只包括头部长度索引      后面在设置)
        header.fileLength = TOTAL_SIZE + (44 - 8);
        /* 为wav格式添加的头 */
        header.FmtHdrLeth = 16;
        header.BitsPerSample = 16;
        header.Channels = (short) channels;
        header.FormatTAG = 0x0001;// 0x0001 微软pcm
        header.SamplesPerSec = sampleRate;
        // The recorder's default, 1 channel × 16 bits / 8, is 2 bytes per frame, so AvgBytesPerSec = 2 × 16000 = 32000.
        header.BlockAlign = (short) (header.Channels * header.BitsPerSample / 8);
        header.AvgBytesPerSec = header.BlockAlign * header.SamplesPerSec;
        header.DataHdrLeth = TOTAL_SIZE; // 数据的长度
        byte[] h;
        try {
            h = header.getHeader();
        } catch (IOException e1) {
            return false;
        }
        // The size fields above assume exactly 44 header bytes. Any other length means the layout
        // does not match, so the method stops before touching the output file.
        if(h.length != 44){
            return false;
        }

        //合并pcm文件和头，生成wav文件
        File ftmp = new File(audioFileWav);
        if(ftmp.exists()){
            ftmp.delete();
        }
        // Try-with-resources closes both streams, which flushes the output. On an I/O error the
        // partial WAV file is left behind and the PCM is kept, because the PCM is only deleted
        // further down, after success.
        try (BufferedOutputStream bfos = new BufferedOutputStream(
                new FileOutputStream(audioFileWav));
             BufferedInputStream bfis = new BufferedInputStream(
                     new FileInputStream(fPcm))) {
            byte[] data = new byte[4096];// 4K的缓存
            bfos.write(h, 0, h.length);// h是生成的wav文件头
            int bytes = bfis.read(data);
            while (bytes != -1) {
                bfos.write(data, 0, bytes);
                bytes = bfis.read(data);
            }
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        }

        //删除原pcm文件
        if(isDeletePcmFile){
            // The source is deleted only when the caller asked for it, and only after a complete
            // copy.
            fPcm.delete();
        }
        return true;
    }


	/**
	 * 合并PCM文件，最终生成需要的.wav文件
	 *
	 * @param fileSrcPcmList   源pcm文件的list
	 * @param fileFinalWav   用户需要的wav文件
	 */
	public static boolean mergePCMFilesToWAVFile(List<String> fileSrcPcmList, String fileFinalWav, int sampleRate, int channels) {
		// Sums the lengths of all sources. A missing path has length 0, so it adds nothing to the
		// header, but opening it later throws FileNotFoundException and the method returns false.
		int TOTAL_SIZE = 0;

		File[] fPcmAll = new File[fileSrcPcmList.size()];
		for(int i=0;i<fileSrcPcmList.size();i++){
			File f = new File(fileSrcPcmList.get(i));
			fPcmAll[i] = f;
			TOTAL_SIZE += (int) f.length();
		}

		WaveHeader header = new WaveHeader();
		// 长度字段 = 内容的大小（TOTAL_SIZE) +
		// 头部字段的大小(不包括前8字节的结构标识符和长度字段本身,
		// fileLength只包括头部长度索引      后面在设置)
		header.fileLength = TOTAL_SIZE + (44 - 8);
		/* 为wav格式添加的头 */
		header.FmtHdrLeth = 16;
		header.BitsPerSample = 16;
		header.Channels = (short) channels;
		header.FormatTAG = 0x0001;// 0x0001 微软pcm
		header.SamplesPerSec = sampleRate;
		header.BlockAlign = (short) (header.Channels * header.BitsPerSample / 8);
		header.AvgBytesPerSec = header.BlockAlign * header.SamplesPerSec;
		header.DataHdrLeth = TOTAL_SIZE; // 数据的长度

		byte[] h = null;
		try {
			h = header.getHeader();
		} catch (IOException e1) {
			return false;
		}
		if (h.length != 44)
			return false;

		File f = new File(fileFinalWav);
		if (f.exists()) {
			f.delete();
		}

		// bfis is declared outside the try because a failed read leaves the last opened input in
		// it. The finally block then passes that input to IOUtil.closeStream.
		BufferedInputStream bfis = null;
		try (OutputStream bfos = new BufferedOutputStream(new FileOutputStream(fileFinalWav))) {
			byte[] data = new byte[4096];// 4K的缓存
			bfos.write(h, 0, h.length);// h是生成的wav文件头
			for(int i=0;i<fPcmAll.length;i++){
				bfis = new BufferedInputStream(new FileInputStream(fPcmAll[i]));
				int bytes = bfis.read(data);
				while (bytes != -1) {
					bfos.write(data, 0, bytes);
					bytes = bfis.read(data);
				}
				bfis.close();
			}
		}catch(IOException e) {
			return false;
		}finally{
			IOUtil.closeStream(bfis);
		}

		//删除源pcm文件
		clearFiles(fileSrcPcmList);

		// Reaching this line means every source was copied. clearFiles has already deleted all the
		// sources, since this method takes no flag to keep them.
		return true;
	}

}

/*
 * Feeds DownLoadFileUtil.DownloadCallback two hand-built OkHttp responses, first an error and then
 * a success, checking the target file and the completion listener after each one.
 */
package com.jalmetec.tezongfu.activity.staging.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A download answered through DownloadCallback: a successful body lands in the target file and the listener
 * hears of it; an error answer is neither saved nor reported.
 */
public class DownLoadFileUtilTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void onlyACompletedDownloadIsSavedAndReported() throws Exception {
        List<File> completed = new ArrayList<>();
        DownLoadFileUtil util = new DownLoadFileUtil();
        // The listener adds each reported file to completed, so the list records every completion
        // in order.
        util.setOnDownLoadCompleteListener(completed::add);
        DownLoadFileUtil.DownloadCallback callback = new DownLoadFileUtil.DownloadCallback();
        // owner links the callback to util, where the listener was set; targetFile is where the
        // body is written.
        callback.owner = util;
        callback.targetFile = new File(folder.getRoot(), "contract.pdf");

        // The call argument is null, so only the Response drives onResponse here.
        callback.onResponse(null, answer(404, "Not Found"));
        assertEquals(List.of(), completed);
        // The 404 leaves no file behind, not even an empty one.
        assertFalse(callback.targetFile.exists());

        callback.onResponse(null, answer(200, "%PDF-1.4"));
        assertEquals(List.of(callback.targetFile), completed);
        // The saved bytes equal the body text exactly.
        assertEquals("%PDF-1.4", new String(Files.readAllBytes(callback.targetFile.toPath()), StandardCharsets.UTF_8));
    }

    private static Response answer(int code, String body) {
        // OkHttp's builder needs a request, protocol, code and message to build; the message is
        // "OK" for 200 and the body text otherwise, and the body is typed application/pdf.
        return new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/file/contract.pdf").build())
                .protocol(Protocol.HTTP_1_1).code(code).message(code == 200 ? "OK" : body)
                .body(ResponseBody.create(MediaType.get("application/pdf"), body))
                .build();
    }
}

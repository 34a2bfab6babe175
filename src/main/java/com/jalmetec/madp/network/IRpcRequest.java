/*
 * Declares the request operations. The rpc overloads take an optional body, headers, gateway,
 * timeout and encryption flag, or a single parameter object, and sit beside rpcTiny, upload and
 * download. All of them return a String, except download, which returns a Pair of a Long and an
 * InputStream.
 */
package com.jalmetec.madp.network;

import android.util.Pair;

import com.jalmetec.madp.network.bean.RpcRequestParam;

import java.io.InputStream;

public interface IRpcRequest {
  String rpc(String method, String path);

  String rpc(String method, String path, String data);

  String rpc(String method, String path, String data,boolean isCrypt);

  String rpc(String method, String path, String data, String headers);

  String rpc(RpcRequestParam rpcRequestParam);

  String rpcTiny(RpcRequestParam rpcRequestParam);

  String rpc(String method, String path, String data, String headers,
      String gateway, long timeout);

  String rpc(String method, String path, String data, String headers,
      String gateway, long timeout,boolean crypt);

  String upload(RpcRequestParam rpcRequestParam);

  Pair<Long,InputStream> download(RpcRequestParam rpcRequestParam);
}

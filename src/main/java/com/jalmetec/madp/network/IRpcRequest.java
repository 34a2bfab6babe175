package com.jalmetec.madp.network;

import android.util.Pair;

import com.jalmetec.madp.network.bean.RpcRequestParam;

import java.io.InputStream;

public interface IRpcRequest {
  String rpc(String service, String method);

  String rpc(String service, String method, String param);

  String rpc(String service, String method, String param,boolean isEncode);

  String rpc(String service, String method, String param, String mfp);

  String rpc(RpcRequestParam rpcRequestParam);

  String rpcTiny(RpcRequestParam rpcRequestParam);

  String rpc(String service, String method, String param, String mfp,
      String serviceAuthId, long templateId);

  String rpc(String service, String method, String param, String mfp,
      String serviceAuthId, long templateId,boolean isEncode);

  String upload(RpcRequestParam rpcRequestParam);

  Pair<Long,InputStream> download(RpcRequestParam rpcRequestParam);
}

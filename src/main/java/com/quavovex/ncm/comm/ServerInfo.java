/*
 * Immutable quote server entry; ip "h", port 80 and name "n" give "h:80:n".
 */
package com.quavovex.ncm.comm;

/** 行情服务器，toString 为 ip:port:name（存入 server_list） */
public class ServerInfo {

    private final String mIp;
    private final int mPort;
    private final String mName;

    public ServerInfo(String ip, int port, String name) {
        mIp = ip;
        mPort = port;
        mName = name;
    }

    @Override
    public String toString() {
        return mIp + ":" + mPort + ":" + mName;
    }
}

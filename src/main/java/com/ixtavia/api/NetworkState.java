/*
 * Mutable holder for a network connection's status: availability (true by default), whether it is
 * a WAP connection (false by default), a name, and an optional proxy host and port, which start as
 * an empty string and 0.
 */
package com.ixtavia.api;

public class NetworkState {

    private boolean available = true;

    private boolean wap = false;

    private String name = "";
    private String proxyHost = "";

    private int proxyPort=0;

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return this.available;
    }


    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public void setWap(boolean wap) {
        this.wap = wap;
    }

    public boolean isWap() {
        return this.wap;
    }
    public String getProxyHost() {
        return this.proxyHost;
    }


    public int getProxyPort() {
        return proxyPort;
    }
}

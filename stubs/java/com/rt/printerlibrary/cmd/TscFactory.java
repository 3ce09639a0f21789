package com.rt.printerlibrary.cmd;

/** Stand-in for the Rongta SDK's TSPL command factory. */
public class TscFactory {
    public TscCmd create() {
        return new TscCmd();
    }
}

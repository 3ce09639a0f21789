package com.rt.printerlibrary.connect;

/** Stand-in for the Rongta SDK's connection interface: it carries its connection settings. */
public class PrinterInterface<T> {
    private T configObject;

    public T getConfigObject() {
        return configObject;
    }

    public void setConfigObject(T configObject) {
        this.configObject = configObject;
    }
}

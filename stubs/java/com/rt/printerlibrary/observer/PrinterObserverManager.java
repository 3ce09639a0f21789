package com.rt.printerlibrary.observer;

import com.rt.printerlibrary.connect.PrinterInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the Rongta SDK's observer registry: printers report their connection state here. */
public class PrinterObserverManager {
    private static final PrinterObserverManager INSTANCE = new PrinterObserverManager();
    private final List<PrinterObserver> observers = new CopyOnWriteArrayList<>();

    public static PrinterObserverManager getInstance() {
        return INSTANCE;
    }

    public void add(PrinterObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void notifyState(PrinterInterface<?> printerInterface, int state) {
        for (PrinterObserver observer : observers) observer.printerObserverCallback(printerInterface, state);
    }
}

/*
 * Finds an attached USB printer by checking each device the system UsbManager reports against
 * fixed vendor and product id pairs. Each of the four public lookups rereads the device list,
 * stores the manager and the map in the public fields, and logs the ids it sees. It then returns
 * the first device whose pair its matching private check accepts. None of them asks for USB
 * permission or opens the device. They return null when nothing matches, when the list is empty or
 * when an exception is caught, except that getXPrinter returns the first listed device when none
 * matches.
 */
package com.bratanex.printer.utils;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.HashMap;
import java.util.Iterator;

import timber.log.Timber;

public class UsbDeviceList {
    private Context context;
    /**
     * Both public fields are overwritten on every lookup, so they reflect only the most recent
     * scan.
     */
    public UsbManager manager;
    /**
     * Keys are the device names the system assigns. The initial empty map is replaced by the map
     * UsbManager returns.
     */
    public HashMap<String, UsbDevice> usbDeviceListMap = new HashMap<>();

    public UsbDeviceList(Context context){
        this.context = context;
    }

    /**
     * 校验接入的usb设备的pid和vid
     */
    private boolean checkUsbDevicePidVid(UsbDevice usbDevice) {
        // Product and vendor ids come back as ints, so they are compared directly with the hex
        // literals. Any one of the nine pairs accepts the device.
        int pid = usbDevice.getProductId();
        int vid = usbDevice.getVendorId();
        return (vid == 0x8866 && pid == 0x0100)
                || (vid == 0x0471 && pid == 0x0055)
                || (vid == 0x1a86 && pid == 0x7584)
                || (vid == 0x6868 && pid == 0x0200)
                || (vid == 0x6868 && pid == 0x0100)
                || (vid == 0x6868 && pid == 0x0300)
                || (vid == 0x6868 && pid == 0x0400)
                || (vid == 0x6868 && pid == 0x0500)
                || (vid == 0x6868 && pid == 0x0600);
    }

    /**
     * 天之河打印机
     */
    private boolean checkSPRTUsbDevicePidVid(UsbDevice usbDevice) {
        int pid = usbDevice.getProductId();
        int vid = usbDevice.getVendorId();
        // Three pairs are accepted here. The first two share their vendor id with the single pairs
        // checked below, so the product id alone tells these lookups apart.
        return (vid == 0x0483 && pid == 0x5b08)
                || (vid == 0x0483 && pid == 0x5740)
                || (vid == 0x0525 && pid == 0xa4a7);
    }

    /**
     * 斯普瑞特打印机
     */
    private boolean checkSPRTDevicePidVid(UsbDevice usbDevice) {
        int pid = usbDevice.getProductId();
        int vid = usbDevice.getVendorId();
        return vid == 0x0483 && pid == 0x5720;
    }

    /**
     * 芯烨打印机
     */
    private boolean checkXPrinterDevicePidVid(UsbDevice usbDevice) {
        int pid = usbDevice.getProductId();
        int vid = usbDevice.getVendorId();
        return vid == 0x0483 && pid == 0x5743;
    }


    public UsbDevice getUsbDeviceList() {
        try {
            // The manager and list are fetched anew on each call rather than cached, so devices
            // attached since the last lookup are seen.
            manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            usbDeviceListMap = manager.getDeviceList();
            Timber.i("佳博打印机,usb连接列表: map:%s",usbDeviceListMap.toString());
            // HashMap iteration order is unspecified, so if two attached devices both match, which
            // one is returned is not defined.
            Iterator<UsbDevice> iterator = usbDeviceListMap.values().iterator();
            if (usbDeviceListMap.size() > 0) {
                while (iterator.hasNext()) {
                    UsbDevice usbDevice = iterator.next();
                    Timber.i("佳博打印机v:" + usbDevice.getVendorId() + "p:" + usbDevice.getProductId());
                    if(checkUsbDevicePidVid(usbDevice)) {
                        return usbDevice;
                    }
                }
            }
        }catch (Exception e){
            Timber.e(e,"获取usb接口异常");
        }
        return null;
    }

    public UsbDevice getSPRTUsbDevice() {
        try {
            manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            usbDeviceListMap = manager.getDeviceList();
            Timber.i("天之河打印机,usb连接列表: map:%s",usbDeviceListMap.toString());
            Iterator<UsbDevice> iterator = usbDeviceListMap.values().iterator();
            if (usbDeviceListMap.size() > 0) {
                while (iterator.hasNext()) {
                    UsbDevice usbDevice = iterator.next();
                    Timber.i("天之河打印机v:" + usbDevice.getVendorId() + "p:" + usbDevice.getProductId());
                    if(checkSPRTUsbDevicePidVid(usbDevice)) {
                        return usbDevice;
                    }
                }
            }
        }catch (Exception e){
            Timber.e(e,"获取usb接口异常");
        }
        return null;
    }

    /**
     * 芯烨打印机, 无匹配时返回第一个usb设备
     */
    public UsbDevice getXPrinter() {
        try {
            manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            usbDeviceListMap = manager.getDeviceList();
            Timber.i("芯烨打印机,usb连接列表: map:%s",usbDeviceListMap.toString());
            Iterator<UsbDevice> iterator = usbDeviceListMap.values().iterator();
            if (usbDeviceListMap.size() > 0) {
                while (iterator.hasNext()) {
                    UsbDevice usbDevice = iterator.next();
                    Timber.i("芯烨打印机v:" + usbDevice.getVendorId() + "p:" + usbDevice.getProductId());
                    if(checkXPrinterDevicePidVid(usbDevice)) {
                        return usbDevice;
                    }
                }
                // next() cannot fail here because the map is known to be non-empty. For example, a
                // lone attached device with unlisted ids is still returned.
                return usbDeviceListMap.values().iterator().next();
            }
        }catch (Exception e){
            Timber.e(e,"获取usb接口异常");
        }
        return null;
    }

    /**
     * 斯普瑞特打印机
     */
    public UsbDevice getSPRTPrinter() {
        try {
            manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            usbDeviceListMap = manager.getDeviceList();
            Timber.i("斯普瑞特打印机,usb连接列表: map:%s",usbDeviceListMap.toString());
            Iterator<UsbDevice> iterator = usbDeviceListMap.values().iterator();
            if (usbDeviceListMap.size() > 0) {
                while (iterator.hasNext()) {
                    UsbDevice usbDevice = iterator.next();
                    Timber.i("斯普瑞特打印机v:" + usbDevice.getVendorId() + "p:" + usbDevice.getProductId());
                    if(checkSPRTDevicePidVid(usbDevice)) {
                        return usbDevice;
                    }
                }
            }
        }catch (Exception e){
            Timber.e(e,"获取usb接口异常");
        }
        return null;
    }
}

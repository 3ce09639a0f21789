package com.rt.printerlibrary.cmd;

import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Rongta SDK's TSPL command builder: each getter returns the TSPL bytes of one
 * command, and append collects them into the job that getAppendCmds returns.
 */
public class TscCmd {
    private final ByteArrayOutputStream cmds = new ByteArrayOutputStream();

    private static byte[] line(String command) {
        return (command + "\r\n").getBytes(StandardCharsets.US_ASCII);
    }

    /** No command starts a TSPL job: the header is empty. */
    public byte[] getHeaderCmd() {
        return new byte[0];
    }

    public void append(byte[] cmd) {
        cmds.write(cmd, 0, cmd.length);
    }

    public byte[] getCommonSettingCmd(CommonSetting setting) {
        StringBuilder sb = new StringBuilder();
        if (setting.getLableSizeBean() != null) {
            sb.append("SIZE ").append(setting.getLableSizeBean().width).append(" mm,")
                    .append(setting.getLableSizeBean().height).append(" mm\r\n");
        }
        sb.append("GAP ").append(setting.getLabelGap()).append(" mm,0 mm\r\n");
        sb.append("DIRECTION ").append(setting.getPrintDirection().ordinal()).append("\r\n");
        sb.append("CLS");
        return line(sb.toString());
    }

    public byte[] getTextCmd(TextSetting setting, String content, String charset)
            throws UnsupportedEncodingException {
        String text = "TEXT " + setting.getTxtPrintPosition().x + "," + setting.getTxtPrintPosition().y
                + ",\"" + setting.getTscFontTypeEnum().font + "\"," + setting.getPrintRotation().degrees
                + "," + Math.max(1, setting.getXMultiplication()) + "," + Math.max(1, setting.getYMultiplication())
                + ",\"" + content + "\"\r\n";
        return text.getBytes(charset);
    }

    public byte[] getPrintCopies(int copies) {
        return line("PRINT 1," + copies);
    }

    /** Nothing follows PRINT in a TSPL job: the end command is empty. */
    public byte[] getEndCmd() {
        return new byte[0];
    }

    public byte[] getAppendCmds() {
        return cmds.toByteArray();
    }
}

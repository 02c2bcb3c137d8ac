// Part of the stand-in for the app's backend (see Server): the disease sheet (.xls) that getFile's
// URL points at, made with jxl from the rows in seed.json, one cell per string, in the layout
// util/ExcelUtil reads. Type 1: a row with an empty column 1 heads a class (column 0), the others
// are diseases: name, perform, cause, acupoints ("A、B 音乐推荐：song"). Type 2: a header row, then
// name, acupoints, note, music ("推荐音乐：song").
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

class Sheet {

    static byte[] make(JsonArray rows) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        WritableWorkbook book = Workbook.createWorkbook(out);
        WritableSheet sheet = book.createSheet("Sheet1", 0);
        try {
            for (int r = 0; r < rows.size(); r++) {
                JsonArray cells = rows.get(r).getAsJsonArray();
                int c = 0;
                for (JsonElement cell : cells) {
                    sheet.addCell(new Label(c++, r, cell.getAsString()));
                }
            }
            book.write();
            book.close();
        } catch (WriteException e) {
            throw new IOException(e);
        }
        return out.toByteArray();
    }
}

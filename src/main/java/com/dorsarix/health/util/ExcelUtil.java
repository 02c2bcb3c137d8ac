/*
 * Loads a disease table from an .xls file in the cache folder into the two local DAO tables,
 * replacing whatever they held. The sheet layout depends on deviceType. Type 2 has a header row
 * and one disease per row. Any other type mixes heading rows, which name a category, with disease
 * rows that fall under the last heading above them. On success the loaded type is saved in Hawk
 * under current_sql_type; on any exception the stack trace is printed and nothing is saved.
 */
package com.dorsarix.health.util;

import android.content.Context;

import com.dorsarix.health.dto.DaoSession;
import com.dorsarix.health.dto.SickClassifyDataDto;
import com.dorsarix.health.dto.SickDataDto;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.library.utils.SdCardUtil;
import com.orhanobut.hawk.Hawk;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

public class ExcelUtil {
    /**
     * 解析Excel文件
     *
     * @param context
     */
    public static void parseExcel(Context context, DaoSession daoSession, int deviceType) {
        InputStream elFile = null;
        Workbook workbook = null;
        try {
            // The file name embeds the device type, so deviceType 2 reads sicksdata2.xls under
            // SdCardUtil.CACHE_PATH. A missing or unreadable file throws into the catch before
            // either table is cleared.
            elFile = new FileInputStream(SdCardUtil.CACHE_PATH + "sicksdata" + deviceType + ".xls");
            workbook = Workbook.getWorkbook(elFile);
            Sheet hssfSheet = workbook.getSheet(0);
            int columns = hssfSheet.getColumns();
            int rows = hssfSheet.getRows();

            LogUtil.e("行数=" + rows);
            // Both tables are emptied before the first insert, so an exception later in the loop
            // leaves them holding only the rows read up to that point.
            daoSession.getSickClassifyDataDtoDao().deleteAll();
            daoSession.getSickDataDtoDao().deleteAll();

            if (deviceType == 2) {
                // Row 0 is skipped as a header. Column 0 gives both the disease name and its
                // category, column 1 the xueweis value and column 3 the music, while column 2 is
                // never read.
                for (int i = 1; i < rows; i++) {
                    Cell cs[] = hssfSheet.getRow(i);
                    SickDataDto sdd = new SickDataDto();
                    for (int j = 0, length = cs.length; j < length; j++) {
                        if (j == 0) {
                            SickClassifyDataDto dd = new SickClassifyDataDto(cs[j].getContents());
                            // insertOrReplace lets a row whose entity key already exists overwrite
                            // the stored entity instead of failing.
                            daoSession.getSickClassifyDataDtoDao().insertOrReplace(dd);
                            sdd.setSickName(cs[j].getContents());
                            sdd.setClassifyName(cs[j].getContents());
                        } else if (j == 1) {
                            sdd.setXueweis(cs[j].getContents());
                        } else if (j == 3) {
                            sdd.setMusic(cs[j].getContents());
                        }
                    }
                    daoSession.getSickDataDtoDao().insertOrReplace(sdd);
                }
            } else {
                String classify = null;
                // Here row 0 is read too, and classify carries over from row to row. Example: row
                // ["Neck", ""] has a blank column 1, so Neck is stored as a category and not as a
                // disease. The next row ["Stiff neck", "a", "b", "c"] is then stored with
                // classifyName Neck.
                for (int i = 0; i < rows; i++) {
                    SickDataDto sdd = new SickDataDto();
                    Cell cs[] = hssfSheet.getRow(i);
                    boolean isDatatrue = true;
                    for (int j = 0, length = cs.length; j < length; j++) {
                        if (j == 1) {
                            if (CheckUtil.isNull(cs[j].getContents().trim())) {
                                SickClassifyDataDto dd = new SickClassifyDataDto(cs[0].getContents());
                                daoSession.getSickClassifyDataDtoDao().insertOrReplace(dd);
                                classify = cs[0].getContents();
                                isDatatrue = false;
                            }
                            sdd.setPerform(cs[j].getContents());
                        } else if (j == 0) {
                            if (CheckUtil.isNull(cs[j].getContents().trim())) {
                                // A blank first cell stops reading the rest of this row, and its
                                // remaining cells are not logged. The record built so far still
                                // reaches the isDatatrue check below.
                                break;
                            }
                            sdd.setSickName(cs[j].getContents());
                        } else if (j == 2) {
                            sdd.setCause(cs[j].getContents());
                        } else if (j == 3) {
                            sdd.setXueweis(cs[j].getContents());

                        }
                        LogUtil.e("第" + i + "行第" + j + "列=" + cs[j].getContents() +" insert "+isDatatrue );
                    }
                    sdd.setClassifyName(classify);
                    if (isDatatrue) {
                        daoSession.getSickDataDtoDao().insertOrReplace(sdd);
                    }
                }
            }
            // Reached only when every row was read without an exception.
            Hawk.put("current_sql_type", deviceType);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The workbook and the file are closed whether the parse ended or threw.
            if (workbook != null) {
                workbook.close();
            }
            if (elFile != null) {
                try {
                    elFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

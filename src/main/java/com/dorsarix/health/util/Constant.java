package com.dorsarix.health.util;

import com.dorsarix.health.dto.SickDataDto;
import com.dorsarix.health.dto.SicknessListDto;
import com.dorsarix.health.dto.SicknessResultDto;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Constant {

    /**
     * How many songs the device's card holds, as the song-list frames report it.
     */
    public static int CARD_MUSIC_SIZE;

    /**
     * Sorts the sickness classes by class name.
     */
    public static void listToSortByName(List<SicknessListDto> list) {
        Collections.sort(list, new Comparator<SicknessListDto>() {
            @Override
            public int compare(SicknessListDto o1, SicknessListDto o2) {
                return compareName(o1.getSickClasifyName(), o2.getSickClasifyName());
            }
        });
    }

    /**
     * Sorts the search result rows by name. Same order as listToSortByName3 gives the records
     * these rows were made from: SicknessSearchResultActivity takes a row's position here as an
     * index into that list.
     */
    public static void listToSortByName2(List<SicknessResultDto> list) {
        Collections.sort(list, new Comparator<SicknessResultDto>() {
            @Override
            public int compare(SicknessResultDto o1, SicknessResultDto o2) {
                return compareName(o1.getName(), o2.getName());
            }
        });
    }

    /**
     * Sorts the sickness records by sick name, as listToSortByName2 sorts their rows.
     */
    public static void listToSortByName3(List<SickDataDto> list) {
        Collections.sort(list, new Comparator<SickDataDto>() {
            @Override
            public int compare(SickDataDto o1, SickDataDto o2) {
                return compareName(o1.getSickName(), o2.getSickName());
            }
        });
    }

    /**
     * Chinese names in pinyin order; a missing name counts as empty. The sort is stable, so equal
     * names keep their order.
     */
    private static int compareName(String a, String b) {
        return Collator.getInstance(Locale.CHINA).compare(a == null ? "" : a, b == null ? "" : b);
    }
}

package id.dalvavik.android.main.home.laporanpenjualan;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class StringToDouble
{
    private static Gson gson = new Gson();

    public static float stringToFloat(String data) {
        // Null, blank text and the exact text "0" return 0 without parsing. Other text is parsed by Gson into
        // a Float and unboxed.
        if (data == null || data.trim().isEmpty()) return 0;
        if (data.equals("0")) return 0;
        Type jobsCategoryType = new TypeToken<Float>() {
        }.getType();
        return gson.fromJson(data,jobsCategoryType);
    }
}

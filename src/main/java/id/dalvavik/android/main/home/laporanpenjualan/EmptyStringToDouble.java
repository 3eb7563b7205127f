/*
 * Turns a possibly null Integer into text: null gives "0", and any other value is written with
 * String.valueOf and read back by Gson as a String, so 42 becomes "42".
 */
package id.dalvavik.android.main.home.laporanpenjualan;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class EmptyStringToDouble
{
    private static Gson gson = new Gson();

    public static String intToString(Integer data) {
        if (data == null) {
            return "0";
        }
        Type jobsCategoryType = new TypeToken<String>() {
        }.getType();
        return gson.fromJson(String.valueOf(data),jobsCategoryType);
    }
}

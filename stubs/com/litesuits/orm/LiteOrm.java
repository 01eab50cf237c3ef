// Stand-in for LiteOrm: only the instance the app asks for; it stores nothing.
package com.litesuits.orm;

import android.content.Context;

public class LiteOrm {
    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm();
    }
}

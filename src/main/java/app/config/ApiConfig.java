package app.config;

public class ApiConfig {

    public static final String BASE_URL = "https://api.service.example";

    /**
     * Both log methods have empty bodies, so every call does nothing.
     */
    public static void logApi(String tag,String msg){
    }

    public static void logInfo(String tag,String msg){
    }

}

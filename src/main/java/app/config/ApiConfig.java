package app.config;

public class ApiConfig {

    /**
     * The system property api.base.url points the app at another server, such as the stand-in.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "https://api.service.example");

    /**
     * Both log methods have empty bodies, so every call does nothing.
     */
    public static void logApi(String tag,String msg){
    }

    public static void logInfo(String tag,String msg){
    }

}

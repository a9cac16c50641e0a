// Stand-in for the shop's web service, which can't be had here. A small HTTP server that serves
// the endpoints the app calls under /Shop_WebService.asmx/, with their query or form parameters,
// from a catalogue file read at start, and answers JSON as the app parses it: {"Table":[rows]}, or
// {"ResponseMessage":"No Data Found"} where nothing matches. Logins are checked against the
// catalogue's users; inquiries, wishes and registrations are kept in memory. The app's own
// addresses stay as they are: the JVM's proxy setting points them here (see start()).
package webservice;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopWebService {

    public static final String CATALOGUE = "stubs/webservice/catalogue.json";
    private static final String PREFIX = "/Shop_WebService.asmx/";

    private final HttpServer server;
    private final Map<String, List<Map<String, Object>>> data;
    private final List<Map<String, Object>> inquiries = new ArrayList<>();
    private final List<Map<String, Object>> wishes = new ArrayList<>();
    private int lastWishID;

    /** Arguments: the port (8080 when none) and the catalogue file (CATALOGUE when none). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopWebService service = new ShopWebService(port, args.length > 1 ? args[1] : CATALOGUE);
        System.out.println("Shop web service on 127.0.0.1:" + service.port());
    }

    /**
     * Starts the service with CATALOGUE on a free port of 127.0.0.1 and points the JVM's HTTP
     * proxy at it, so the app's requests to its fixed addresses arrive here.
     */
    public static ShopWebService start() throws IOException {
        ShopWebService service = new ShopWebService(0, CATALOGUE);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.port()));
        return service;
    }

    @SuppressWarnings("unchecked")
    public ShopWebService(int port, String catalogue) throws IOException {
        try (Reader reader = new FileReader(catalogue, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Map.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        try (InputStream body = exchange.getRequestBody()) {
            parse(new String(body.readAllBytes(), StandardCharsets.UTF_8), p);
        }
        String name = exchange.getRequestURI().getPath().substring(PREFIX.length());
        Object reply;
        synchronized (this) {
            reply = answer(name, p);
        }
        byte[] bytes = reply == null ? new byte[0] : new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private Object answer(String name, Map<String, String> p) {
        switch (name) {
            case "Get_Banner2": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> banner : data.get("Banner")) {
                    Map<String, Object> row = new LinkedHashMap<>(banner);
                    row.put("CategoryName", "Banner");
                    rows.add(row);
                }
                for (Map<String, Object> product : data.get("Product")) {
                    Map<String, Object> full = product(product);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("ID", full.get("ProductID"));
                    for (String key : new String[]{"CategoryName", "Image", "ProductName", "Description", "Price", "Material"}) {
                        row.put(key, full.get(key));
                    }
                    rows.add(row);
                }
                return table(rows);
            }
            case "Get_Gallery":
                return table(filter(data.get("Gallery"), "GalleryID", p.get("GalleryID")));
            case "Get_Category":
                return table(data.get("Category"));
            case "Get_Sub_Category":
                return table(filter(data.get("SubCategory"), "CategoryID", p.get("CategoryID")));
            case "Get_Product": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> product : data.get("Product")) {
                    rows.add(product(product));
                }
                rows = filter(rows, "ProductID", p.get("ProductID"));
                rows = filter(rows, "SubCategoryID", p.get("SubCategoryID"));
                return table(filter(rows, "CategoryName", p.get("Type")));
            }
            case "Get_ProductImageDetail": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Object image : (List<?>) detail(p.get("ProductID"), "Images")) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("ProductID", p.get("ProductID"));
                    row.put("Image", image);
                    rows.add(row);
                }
                return table(rows);
            }
            case "Get_ProductSizeDetail":
                return table(detail(p.get("ProductID"), "Sizes"));
            case "Get_ProductColorDetail":
                return table(detail(p.get("ProductID"), "Colors"));
            case "Get_AboutUs":
                return table(filter(data.get("AboutUs"), "Type", p.get("Type")));
            case "Get_ContactUs":
                return table(data.get("ContactUs"));
            case "Get_OurService":
                return table(data.get("OurService"));
            case "Get_User_Login":
            case "getUserLogin":
                for (Map<String, Object> user : data.get("User")) {
                    boolean named = matches(p.get("MobileNo"), user.get("MobileNo")) || matches(p.get("EmailID"), user.get("Email"));
                    if (named && text(user.get("Password")).equals(p.get("Password"))) {
                        return table(Collections.singletonList(user));
                    }
                }
                return message("No Data Found");
            case "Set_Inquiry":
                if (find("User", "UserID", p.get("UserID")) == null || find("Product", "ProductID", p.get("ProductID")) == null) {
                    return message("Inquiry Not Send");
                }
                inquiries.add(new LinkedHashMap<>(p));
                return message("Inquiry Send Successfully");
            case "setCategoryTagDetail": {
                String product = p.get("CategoryDetailID");
                if (find("Product", "ProductID", product) == null) {
                    return message("Not Inserted");
                }
                if (filter(owned(p.get("UserID")), "CategoryDetailID", product).isEmpty()) {
                    Map<String, Object> wish = new LinkedHashMap<>();
                    wish.put("CategoryTagDetailID", ++lastWishID);
                    wish.put("CategoryDetailID", product);
                    wish.put("UserID", p.get("UserID"));
                    wishes.add(wish);
                }
                return message("Successfully Inserted");
            }
            case "removeCategoryTagDetail":
                // The app sends the wished product's ID here.
                return message(wishes.removeAll(filter(wishes, "CategoryDetailID", p.get("CategoryTagDetailID")))
                        ? "Successfully Deleted" : "Not Deleted");
            case "getCategoryTagDetail": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> wish : owned(p.get("UserID"))) {
                    Map<String, Object> product = product(find("Product", "ProductID", text(wish.get("CategoryDetailID"))));
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("CategoryTagDetailID", wish.get("CategoryTagDetailID"));
                    row.put("CategoryDetailID", product.get("ProductID"));
                    row.put("Title", product.get("ProductName"));
                    row.put("SubTitle", product.get("SubCategoryName"));
                    row.put("LogoImage", product.get("Image"));
                    row.put("CategoryName", product.get("CategoryName"));
                    row.put("CategoryID", product.get("CategoryID"));
                    rows.add(row);
                }
                return table(rows);
            }
            case "Set_Registration": {
                Map<String, Object> user = find("User", "UserID", p.get("UserID"));
                if (user == null) {
                    user = new LinkedHashMap<>();
                    user.put("UserID", data.get("User").size() + 1);
                    user.put("UserName", p.get("MobileNo"));
                    user.put("LoginType", "Customer");
                    data.get("User").add(user);
                }
                user.put("Name", (p.get("FirstName") + " " + p.get("LastName")).trim());
                user.put("FName", p.get("FirstName"));
                user.put("MobileNo", p.get("MobileNo"));
                user.put("Email", p.get("EmailID"));
                user.put("Address", p.get("Address"));
                user.put("Password", p.get("Password"));
                user.put("Gender", p.get("Gender"));
                user.put("Image", p.get("Image"));
                return message("Successfully Inserted");
            }
            default:
                return null;
        }
    }

    /** A catalogue product with its first image and its subcategory's and category's names. */
    private Map<String, Object> product(Map<String, Object> product) {
        Map<String, Object> sub = find("SubCategory", "SubCategoryID", text(product.get("SubCategoryID")));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ProductID", product.get("ProductID"));
        row.put("CategoryID", sub.get("CategoryID"));
        row.put("CategoryName", find("Category", "CategoryID", text(sub.get("CategoryID"))).get("CategoryName"));
        row.put("SubCategoryID", sub.get("SubCategoryID"));
        row.put("SubCategoryName", sub.get("SubCategoryName"));
        for (String key : new String[]{"ProductName", "Description", "Price", "Material"}) {
            row.put(key, product.get(key));
        }
        List<?> images = (List<?>) product.get("Images");
        row.put("Image", images.isEmpty() ? "" : images.get(0));
        return row;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> detail(String productID, String list) {
        Map<String, Object> product = find("Product", "ProductID", productID);
        return product == null ? new ArrayList<>() : (List<Map<String, Object>>) product.get(list);
    }

    /** The wishes of exactly this user: a Guest's "" owns only a Guest's wishes. */
    private List<Map<String, Object>> owned(String userID) {
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> wish : wishes) {
            if (String.valueOf(userID).equals(wish.get("UserID"))) {
                kept.add(wish);
            }
        }
        return kept;
    }

    private Map<String, Object> find(String table, String field, String value) {
        List<Map<String, Object>> rows = filter(data.get(table), field, value == null || value.isEmpty() ? "none" : value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The rows whose field equals value; all of them when value is empty or missing. */
    private static List<Map<String, Object>> filter(List<Map<String, Object>> rows, String field, String value) {
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (value == null || value.isEmpty() || text(row.get(field)).equals(value)) {
                kept.add(row);
            }
        }
        return kept;
    }

    private static boolean matches(String given, Object stored) {
        return given != null && !given.isEmpty() && given.equals(text(stored));
    }

    /** A value as the app sends it back: whole numbers without Gson's ".0". */
    private static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    private static Map<String, Object> table(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? message("No Data Found") : Collections.singletonMap("Table", rows);
    }

    private static Map<String, Object> message(String text) {
        return Collections.singletonMap("ResponseMessage", text);
    }
}

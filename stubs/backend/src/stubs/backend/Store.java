// Stand-in back end (stubs/): replaces the app's server-side data; records and the endpoint table come from the data file, each endpoint runs one generic operation on them.
package stubs.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

/**
 * Route keys (data file "routes": name -> spec): op, t (table; del: "a,b" tries each), f (filters "param:field,param2"; "a|b" = any of; "a.b" nested; a JSON array value = any of its items), gt (numeric "param:field" field > param),
 * q (search: "param:field1|field2"), w (fixed field values to match), me (field holding the caller's uid),
 * set (field values written), m (renames "param:field" on write), id (id field, default "id"; add: a key sent empty or 0 gets a new one), now (fields stamped),
 * pg (page param), size, in ("list" | "result" | "result.x"), pick (one field as result), flat, ret ("id" | "rec" | "msg"), sub ("field:table:fk"),
 * self (caller record), ph+code (upd: verification code checked first), tog/inc (set op; tog flips "1"/"-1", inc counts down when param op is "0"), yes/no (exists op), msg, open (no token check), all (key value meaning all),
 * opt (get: no match is no error), who (field given the caller's uid, nickName, headImg on write),
 * pair ("field:table": a written code becomes that table's {code,name}),
 * wrap (each list record under this key),
 * res (fixed result), with (fixed fields beside a listed "result.x").
 * Op "mark": opKbn Q asks, A adds, D removes the caller's matching record; the result is "1" when it exists afterwards, else "0".
 * obj (fields stored as objects from JSON text), none (get: result when nothing matches), def (list: values of fields a record lacks).
 * only (write: only the m and set fields are stored, not the other params), mine ("field:callerField": taken from the caller's record on write),
 * cp ("field:path": taken from the record's own field, e.g. "a:b.c", on write).
 */
public class Store {
    static final Set<String> SYS = Set.of("appid", "enstr", "appV", "clientKbn", "token", "reqStr", "reqstr", "v_code", "v_name", "vcode");
    final JSONObject routes, tables, files, conf;
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    long seq = 10000;

    public Store(JSONObject data) {
        routes = data.getJSONObject("routes");
        tables = data.getJSONObject("tables");
        files = data.containsKey("files") ? data.getJSONObject("files") : new JSONObject();
        conf = data.containsKey("conf") ? data.getJSONObject("conf") : new JSONObject();
    }

    public static Store load(String path) throws IOException {
        return new Store(JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8), Feature.OrderedField));
    }

    public synchronized JSONArray table(String n) {
        JSONArray a = tables.getJSONArray(n);
        if (a == null) tables.put(n, a = new JSONArray());
        return a;
    }

    byte[] file(String path) {
        path = path.replaceAll("/+", "/");
        byte[] u = uploads.get(path);
        if (u != null) return u;
        String f = files.getString(path);
        if (f == null) return null;
        return f.startsWith("text:") ? f.substring(5).getBytes(StandardCharsets.UTF_8) : Base64.getDecoder().decode(f);
    }

    synchronized String upload(String key, String name, byte[] data) {
        String path = "/upload/" + (++seq) + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(path, data);
        JSONObject r = new JSONObject(true);
        r.put("id", "" + seq);
        r.put("key", key);
        r.put("name", name);
        r.put("url", path);
        r.put("size", data.length);
        table("uploads").add(r);
        return path;
    }

    public synchronized JSONObject call(String name, Map<String, Object> p) {
        JSONObject r = routes.getJSONObject(name);
        if (r == null) return rsp("404", "未知接口 " + name);
        String tok = s(p.get("token"));
        JSONObject me = null;
        if (!tok.isEmpty() && !r.getBooleanValue("open")) {
            me = byToken(tok);
            if (me == null) return rsp("-1", "登录已过期，请重新登录");
        }
        if (me == null && !s(p.get("uid")).isEmpty()) me = user("uid", s(p.get("uid")));
        if (r.containsKey("me") && me == null) return rsp("-1", "请先登录");
        switch (r.getString("op")) {
            case "list": return list(r, p, me);
            case "get": return get(r, p, me);
            case "add": return write(r, add(r, p, me));
            case "upd": return upd(r, p, me, false);
            case "upsert": return upd(r, p, me, true);
            case "del": return del(r, p, me);
            case "set": return set(r, p, me);
            case "count": return rsp("0", "success").fluentPut("result", "" + match(r, p, me).size());
            case "exists": return rsp("0", "success").fluentPut("result", match(r, p, me).isEmpty() ? r.getString("no") : r.getString("yes"));
            case "user": return me == null ? rsp("-1", "请先登录") : rsp("0", "success").fluentPut("result", clean(me));
            case "code": return code(r, p);
            case "login": return login(r, p);
            case "register": return register(r, p);
            case "pw": return pw(r, p, me);
            case "third": return third(r, p);
            case "bind": return bind(r, p);
            case "mark": return mark(r, p, me);
            default: return rsp("404", "未知操作 " + r.getString("op"));
        }
    }


    JSONObject list(JSONObject r, Map<String, Object> p, JSONObject me) {
        List<JSONObject> l = match(r, p, me);
        int page = num(r.containsKey("pg") ? p.get(r.getString("pg")) : first(p, "page", "pageNo", "pageIndex", "curPage")), size = num(first(p, "num", "pageSize", "rows", "size"));
        if (page > 0 || size > 0) {
            if (size <= 0) size = r.containsKey("size") ? r.getIntValue("size") : 10;
            int from = Math.min((Math.max(page, 1) - 1) * size, l.size());
            l = l.subList(from, Math.min(from + size, l.size()));
        }
        JSONArray a = new JSONArray();
        for (JSONObject o : l) {
            JSONObject x = sub(r, def(r, clean(o)));
            a.add(r.containsKey("wrap") ? new JSONObject(true).fluentPut(r.getString("wrap"), x) : x);
        }
        JSONObject out = rsp("0", "success");
        String in = r.getString("in");
        if (in == null) out.put("list", a);
        else if (in.equals("result")) out.put("result", a);
        else out.put("result", new JSONObject(true).fluentPut(in.substring(7), a));
        if (r.containsKey("with")) out.getJSONObject("result").putAll(r.getJSONObject("with"));
        return out;
    }

    JSONObject get(JSONObject r, Map<String, Object> p, JSONObject me) {
        List<JSONObject> l = match(r, p, me);
        if (l.isEmpty()) return r.containsKey("none") ? rsp("0", "success").fluentPut("result", r.get("none")) : keyed(r, p) && !r.getBooleanValue("opt") ? rsp("1", "记录不存在") : rsp("0", "success");
        JSONObject o = sub(r, clean(l.get(0)));
        if (r.containsKey("pick")) return rsp("0", "success").fluentPut("result", val(o, r.getString("pick")));
        if (r.getBooleanValue("flat")) {
            o.putAll(rsp("0", "success"));
            return o;
        }
        return rsp("0", "success").fluentPut("result", o);
    }

    JSONObject add(JSONObject r, Map<String, Object> p, JSONObject me) {
        JSONObject rec = new JSONObject(true);
        fill(r, rec, p, me);
        String idf = idf(r);
        if (s(rec.get(idf)).isEmpty() || s(rec.get(idf)).equals("0")) rec.put(idf, "" + (++seq));
        table(r.getString("t")).add(rec);
        return rec;
    }

    void fill(JSONObject r, JSONObject rec, Map<String, Object> p, JSONObject me) {
        for (Map.Entry<String, Object> e : p.entrySet()) if (!SYS.contains(e.getKey()) && !r.getBooleanValue("only")) rec.put(e.getKey(), e.getValue());
        for (String[] kv : pairs(r.getString("m"))) if (p.containsKey(kv[0])) rec.put(kv[1], p.get(kv[0]));
        for (String f : split(r.getString("obj"))) if (rec.get(f) instanceof String) rec.put(f, JSON.parseObject(rec.getString(f)));
        for (String[] kv : pairs(r.getString("cp"))) rec.put(kv[0], val(rec, kv[1]));
        if (r.containsKey("set")) rec.putAll(r.getJSONObject("set"));
        if (me != null) for (String[] kv : pairs(r.getString("mine"))) rec.put(kv[0], me.get(kv[1]));
        for (String[] kv : pairs(r.getString("pair"))) for (Object x : table(kv[1])) if (s(rec.get(kv[0])).equals(((JSONObject) x).getString("code"))) rec.put(kv[0], new JSONObject(true).fluentPut("code", ((JSONObject) x).get("code")).fluentPut("name", ((JSONObject) x).get("name")));
        if (r.containsKey("me") && me != null) rec.put(r.getString("me"), me.get("uid"));
        if (r.containsKey("who") && me != null) rec.put(r.getString("who"), new JSONObject(true).fluentPut("uid", me.get("uid")).fluentPut("nickName", me.get("nickName")).fluentPut("headImg", me.get("headImg")));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (String f : split(r.getString("now"))) rec.put(f, now);
    }

    JSONObject upd(JSONObject r, Map<String, Object> p, JSONObject me, boolean orAdd) {
        if (r.containsKey("code") && !codeOk(s(first(p, split(r.getString("ph")))), s(p.get(r.getString("code"))))) return rsp("8", "验证码错误");
        List<JSONObject> l = r.getBooleanValue("self") && me != null ? List.of(me) : keyed(r, p) || !r.containsKey("f") ? match(r, p, me) : List.of();
        if (l.isEmpty()) return orAdd ? write(r, add(r, p, me)) : rsp("1", "记录不存在");
        for (JSONObject o : l) {
            String id = o.getString(idf(r));
            fill(r, o, p, me);
            if (id != null) o.put(idf(r), id);
        }
        return write(r, l.get(0));
    }

    JSONObject del(JSONObject r, Map<String, Object> p, JSONObject me) {
        if (!keyed(r, p)) return rsp("1", "记录不存在");
        for (String t : split(r.getString("t"))) {
            List<JSONObject> l = match(((JSONObject) r.clone()).fluentPut("t", t), p, me);
            if (l.isEmpty()) continue;
            table(t).removeAll(l);
            return rsp("0", r.getString("msg") == null ? "删除成功" : r.getString("msg"));
        }
        return rsp("1", "记录不存在");
    }

    JSONObject set(JSONObject r, Map<String, Object> p, JSONObject me) {
        List<JSONObject> l = r.getBooleanValue("self") && me != null ? List.of(me) : keyed(r, p) || !r.containsKey("f") ? match(r, p, me) : List.of();
        if (l.isEmpty()) return rsp("1", "记录不存在");
        for (JSONObject o : l) {
            if (r.containsKey("set")) o.putAll(r.getJSONObject("set"));
            for (String f : split(r.getString("tog"))) o.put(f, "1".equals(s(o.get(f))) ? "-1" : "1");
            for (String f : split(r.getString("inc"))) o.put(f, "" + (num(s(o.get(f))) + ("0".equals(s(p.get("op"))) ? -1 : 1)));
            for (String[] kv : pairs(r.getString("cp"))) o.put(kv[0], o.get(kv[1])); // cp "a:b": field a takes field b's value
        }
        return write(r, l.get(0));
    }

    JSONObject write(JSONObject r, JSONObject rec) {
        JSONObject out = rsp("0", r.getString("msg") == null ? "操作成功" : r.getString("msg"));
        String ret = r.getString("ret");
        if ("rec".equals(ret)) out.put("result", clean(rec));
        else if (!"msg".equals(ret)) out.put("result", rec.getString(idf(r)));
        if (r.containsKey("res")) out.put("result", r.get("res"));
        return out;
    }

    JSONObject mark(JSONObject r, Map<String, Object> p, JSONObject me) {
        List<JSONObject> l = match(r, p, me);
        String op = s(p.get("opKbn"));
        if (op.equals("A") && l.isEmpty()) l = List.of(add(r, p, me));
        if (op.equals("D")) table(r.getString("t")).removeAll(l);
        return rsp("0", "success").fluentPut("result", op.equals("D") || l.isEmpty() ? "0" : "1");
    }

    List<JSONObject> match(JSONObject r, Map<String, Object> p, JSONObject me) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject w = r.getJSONObject("w");
        boolean all = r.containsKey("all");
        next:
        for (Object x : table(r.getString("t"))) {
            JSONObject o = (JSONObject) x;
            for (String[] kv : pairs(r.getString("f"))) {
                String v = s(p.get(kv[0]));
                if (v.isEmpty() || v.equals("-10") || (all && v.equals(r.getString("all")))) continue;
                boolean hit = false;
                for (String f : kv[1].split("\\|")) hit |= v.equals(s(val(o, f))) || v.startsWith("[") && JSON.parseArray(v).contains(s(val(o, f)));
                if (!hit) continue next;
            }
            for (String[] kv : pairs(r.getString("gt"))) {
                String v = s(p.get(kv[0]));
                if (!v.isEmpty() && num(val(o, kv[1])) <= num(v)) continue next;
            }
            for (String[] kv : pairs(r.getString("q"))) {
                String v = s(p.get(kv[0])).toLowerCase();
                if (v.isEmpty()) continue;
                boolean hit = false;
                for (String f : kv[1].split("\\|")) hit |= s(val(o, f)).toLowerCase().contains(v);
                if (!hit) continue next;
            }
            if (w != null) for (String f : w.keySet()) if (!s(w.get(f)).equals(s(val(o, f)))) continue next;
            if (r.containsKey("me") && me != null && !s(me.get("uid")).equals(s(o.get(r.getString("me"))))) continue;
            out.add(o);
        }
        return out;
    }

    JSONObject def(JSONObject r, JSONObject o) {
        if (r.containsKey("def")) for (String f : r.getJSONObject("def").keySet()) if (o.get(f) == null) o.put(f, r.getJSONObject("def").get(f));
        return o;
    }

    boolean keyed(JSONObject r, Map<String, Object> p) {
        for (String[] kv : pairs(r.getString("f"))) if (!s(p.get(kv[0])).isEmpty()) return true;
        return false;
    }

    JSONObject sub(JSONObject r, JSONObject o) {
        for (String spec : split(r.getString("sub"))) {
            String[] s = spec.split(":");
            JSONArray a = new JSONArray();
            for (Object x : table(s[1])) if (s(((JSONObject) x).get(s[2])).equals(s(o.get(idf(r))))) a.add(clean((JSONObject) x));
            o.put(s[0], a);
        }
        return o;
    }


    JSONObject byToken(String tok) {
        JSONObject u = user("token", tok);
        if (u == null) {
            for (Object x : table("thirdUsers")) if (tok.equals(((JSONObject) x).getString("token"))) return (JSONObject) x;
        }
        return u;
    }

    JSONObject user(String field, String v) {
        if (v.isEmpty()) return null;
        for (String t : split(conf.getString("userTables"))) {
            for (Object x : table(t)) {
                JSONObject o = (JSONObject) x;
                if (field.equals("phone") ? v.equals(s(o.get("phone"))) || v.equals(s(o.get("phonenum"))) : v.equals(s(o.get(field)))) return o;
            }
        }
        return null;
    }

    JSONObject code(JSONObject r, Map<String, Object> p) {
        String ph = s(first(p, split(r.getString("ph")))), opc = s(first(p, split(r.getString("opc"))));
        if (ph.isEmpty()) return rsp("3", "请输入手机号");
        JSONObject u = user("phone", ph);
        if ("0".equals(opc) && u != null) return rsp("7", "该手机号已注册");
        if ("1".equals(opc) && u == null) return rsp("3", "该手机号未注册");
        // No text message is sent here, unlike a real SMS code service; the code is the data
        // file's fixed conf smsCode or a random six-digit number, printed to the console and held
        // in memory so that codeOk can check it.
        String c = conf.containsKey("smsCode") ? conf.getString("smsCode") : String.format("%06d", new Random().nextInt(1000000));
        codes.put(ph, c);
        System.out.println("[stub] verification code for " + ph + ": " + c);
        return rsp("0", "验证码已发送").fluentPut("result", "");
    }

    boolean codeOk(String ph, String c) {
        return !c.isEmpty() && c.equals(codes.get(ph));
    }

    JSONObject session(JSONObject r, JSONObject u) {
        if (s(u.get("token")).isEmpty()) u.put("token", UUID.randomUUID().toString().replace("-", ""));
        return rsp("0", r.getString("msg") == null ? "登录成功" : r.getString("msg")).fluentPut("result", "user".equals(r.getString("ret")) ? clean(u) : u.getString("token"));
    }

    JSONObject login(JSONObject r, Map<String, Object> p) {
        String ph = s(first(p, split(r.getString("ph")))), pw = s(first(p, split(r.getString("pw")))), c = s(first(p, split(r.getString("code"))));
        JSONObject u = null;
        for (Object x : table(r.getString("t"))) {
            JSONObject o = (JSONObject) x;
            if (ph.equals(s(o.get("phone"))) || ph.equals(s(o.get("phonenum")))) u = o;
        }
        if (u == null) return rsp("3", "用户名不存在");
        if (pw.isEmpty() ? !codeOk(ph, c) : !pw.equals(u.getString("psw"))) return pw.isEmpty() ? rsp("8", "验证码错误") : rsp("4", "密码错误");
        if (!s(u.get("device")).isEmpty() && !pw.isEmpty() && !s(u.get("device")).equals(s(p.get("phone_serial_no")))) return rsp("97", "该账号已绑定其他设备，可申请解绑");
        return session(r, u);
    }

    JSONObject register(JSONObject r, Map<String, Object> p) {
        String ph = s(first(p, split(r.getString("ph")))), pw = s(first(p, split(r.getString("pw")))), c = s(first(p, split(r.getString("code"))));
        if (user("phone", ph) != null) return rsp("7", "该手机号已注册");
        if (!codeOk(ph, c)) return rsp("8", "验证码错误");
        JSONObject u = new JSONObject(true);
        if (r.containsKey("set")) u.putAll(r.getJSONObject("set"));
        for (String[] kv : pairs(r.getString("m"))) if (p.containsKey(kv[0])) u.put(kv[1], p.get(kv[0]));
        u.put("uid", "" + (++seq));
        u.put(r.getString("pf"), ph);
        u.put("psw", pw);
        codes.remove(ph);
        table(r.getString("t")).add(u);
        return session(r, u);
    }

    JSONObject pw(JSONObject r, Map<String, Object> p, JSONObject me) {
        String old = s(first(p, split(r.getString("old")))), np = s(first(p, split(r.getString("pw"))));
        if (np.isEmpty()) return rsp("4", "请输入新密码");
        if (!old.isEmpty() || !r.containsKey("ph")) {
            if (me == null) return rsp("-1", "请先登录");
            if (!old.equals(me.getString("psw"))) return rsp("5", "旧密码错误");
            me.put("psw", np);
            return rsp("0", "修改成功").fluentPut("result", "");
        }
        String ph = s(first(p, split(r.getString("ph")))), c = s(first(p, split(r.getString("code"))));
        JSONObject u = user("phone", ph);
        if (u == null) return rsp("3", "用户名不存在");
        if (!codeOk(ph, c)) return rsp("8", "验证码错误");
        u.put("psw", np);
        codes.remove(ph);
        return rsp("0", "修改成功").fluentPut("result", "");
    }

    JSONObject third(JSONObject r, Map<String, Object> p) {
        String open = s(p.get("openId"));
        JSONObject t = null;
        for (Object x : table("thirdUsers")) if (open.equals(((JSONObject) x).getString("openId"))) t = (JSONObject) x;
        if (t == null) {
            t = new JSONObject(true);
            for (Map.Entry<String, Object> e : p.entrySet()) if (!SYS.contains(e.getKey())) t.put(e.getKey(), e.getValue());
            t.put("token", UUID.randomUUID().toString().replace("-", ""));
            table("thirdUsers").add(t);
        }
        JSONObject u = t.containsKey("uid") ? user("uid", t.getString("uid")) : null;
        JSONObject res = new JSONObject(true);
        res.put("token", u != null ? session(r, u).getString("result") : t.getString("token"));
        res.put("bindCode", u != null ? "1" : "0");
        return rsp("0", "success").fluentPut("result", res);
    }

    JSONObject bind(JSONObject r, Map<String, Object> p) {
        String ph = s(first(p, split(r.getString("ph")))), c = s(first(p, split(r.getString("code")))), tok = s(p.get("token"));
        JSONObject t = null;
        for (Object x : table("thirdUsers")) if (tok.equals(((JSONObject) x).getString("token"))) t = (JSONObject) x;
        if (t == null) return rsp("-1", "登录已过期，请重新登录");
        if (!codeOk(ph, c)) return rsp("8", "验证码错误");
        JSONObject u = user("phone", ph);
        if (u == null) {
            u = new JSONObject(true);
            u.put("uid", "" + (++seq));
            u.put(r.getString("pf"), ph);
            u.put("psw", s(first(p, split(r.getString("pw")))));
            u.put("nickName", t.get("nickName"));
            u.put("headImg", t.get("headImg"));
            table(r.getString("t")).add(u);
        }
        t.put("uid", u.getString("uid"));
        codes.remove(ph);
        return session(r, u);
    }


    static JSONObject rsp(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("rspCode", code);
        o.put("rspMsg", msg);
        return o;
    }

    static JSONObject clean(JSONObject o) {
        JSONObject c = new JSONObject(true);
        c.putAll(o);
        c.remove("psw");
        return c;
    }

    static Object val(JSONObject o, String path) {
        Object v = o;
        for (String k : path.split("\\.")) v = v instanceof JSONObject ? ((JSONObject) v).get(k) : null;
        return v;
    }

    static String idf(JSONObject r) {
        return r.containsKey("id") ? r.getString("id") : "id";
    }

    static String s(Object o) {
        return o == null ? "" : String.valueOf(o).trim();
    }

    static int num(Object o) {
        try {
            return Integer.parseInt(s(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Object first(Map<String, Object> p, String... keys) {
        for (String k : keys) if (!s(p.get(k)).isEmpty()) return p.get(k);
        return null;
    }

    static String[] split(String s) {
        return s == null || s.isEmpty() ? new String[0] : s.split(",");
    }

    static List<String[]> pairs(String s) {
        List<String[]> l = new ArrayList<>();
        for (String x : split(s)) {
            int i = x.indexOf(':');
            l.add(i < 0 ? new String[]{x, x} : new String[]{x.substring(0, i), x.substring(i + 1)});
        }
        return l;
    }
}

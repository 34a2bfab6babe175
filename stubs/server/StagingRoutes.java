/*
 * Stand-in server routes of the workbench (not a replacement of any library): the user's
 * organisations and switching to one, the workbench menu of the user's employee in an organisation and
 * the workflow token it issues, the to-dos, the approval lists and the approval of a task, searching companies by name and
 * applying to join one. Organisations, the users' memberships with their menus, approvals and join applications come from
 * data/staging.json; an approval moves its item from the pending list ("10") to the processed one
 * ("20"), and a join application is stored and appears as a pending approval of that organisation.
 * Lists are filtered by their quick word (approval lists also by category and submission days); the migrated workflow's lists (adlFlow) hold the same items.
 * The to-dos and to-do counts of the workbench's home (the migrated workflow's too) are the pending approvals. A company settles in after a
 * check of its registered details (name, credit code, legal person and the legal person's ID number
 * in data/staging.json) and the user's real-name record; its application is kept in memory, and one waiting for
 * the legal person's signature may have the letter sent again (eSignRestart).
 * A call without a user token is answered with code 2017, as the platform does.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class StagingRoutes {

    static final String API = "/app/api/zsap-platform-user/";

    static final String GRAB_ORDERS = "/app/api/zsap-project-server/prjProjGrabOrder/appGrabOrderList";
    static final String TODO_COUNT = "/app/api/zsap-content-server/conOrgTodo/";

    private final JsonObject data;
    private PlatformRoutes platform;
    /** The user of the request being answered (null for a token the platform did not issue). */
    private String userId;

    private StagingRoutes() throws java.io.IOException {
        data = JsonParser.parseString(StandInServer.data("staging.json")).getAsJsonObject();
    }

    static void install(StandInServer server) {
        StagingRoutes r;
        try {
            r = new StagingRoutes();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stubs/server/data/staging.json", e);
        }
        server.route(API + "adlEmployeeInfo/getLoginUserChoiceListInDesk", request -> r.signedIn(request, r::choiceList));
        server.route(API + "adlEmployeeInfo/getLoginUserMenuInDesk", request -> r.signedIn(request, r::menu));
        server.route(API + "adlEmployeeInfo/getWorkFlowToken", request -> r.signedIn(request, r::workFlowToken));
        server.route(API + "login/ChangeOrgDept", request -> r.signedIn(request, r::changeOrgDept));
        server.route(API + "approveAdministration/applicationPage", request -> r.signedIn(request, r::applicationPage));
        server.route(API + "approveAdministration/getLatestTodo", request -> r.signedIn(request, r::latestTodo));
        server.route(API + "adlFlow/getLatestTodo", request -> r.signedIn(request, r::latestTodo));
        server.route(API + "adlFlow/getTaskCount", request -> r.signedIn(request, r::taskCount));
        server.route(API + "approveAdministration/approve", request -> r.signedIn(request, r::approve));
        server.route(API + "adlOrgJoinApply/selectByNo", request -> r.signedIn(request, r::joinApplyDetail));
        server.route(API + "adlOrgJoinApply/add", request -> r.signedIn(request, r::joinApply));
        server.route(API + "adlOrgInfo/nameSearchByOut", request -> r.signedIn(request, r::searchByName));
        server.route(API + "adlOrgInfo/hasCreatedByOrgName", request -> r.signedIn(request, r::createdOrgId));
        r.platform = server.platform;
        server.route(API + "login/getLoginUserCertification", request -> r.signedIn(request, r::certification));
        server.route(API + "adlOrgInfo/selectOrgDetailInfoInOut", request -> r.signedIn(request, r::orgDetail));
        server.route(API + "adlOrgInfo/app/canSettleIn", request -> r.signedIn(request, r::canSettleIn));
        server.route(API + "adlOrgInfo/app/checkCurrentUserIsLegalPerson", request -> r.signedIn(request, r::isLegalPerson));
        server.route(API + "adlOrgInfo/app/fourFactorAuth", request -> r.signedIn(request, r::fourFactorAuth));
        server.route(API + "adlOrgInfo/saveOrSubmitOrg", request -> r.signedIn(request, r::submitOrg));
        server.route(API + "adlOrgInfo/queryOrgBasicInfo", request -> r.signedIn(request, r::orgApplication));
        server.route(API + "adlOrgInfo/app/queryAuthorizedSignatureResult", request -> r.signedIn(request, r::signatureResult));
        server.route(API + "adlOrgInfo/app/eSignRestart", request -> r.signedIn(request, r::signRestart));
        server.route(API + "adlOrgInfo/app/pageUserOrgList", request -> r.signedIn(request, r::myCompanies));
        server.route(API + "approveAdministration/getAppEnabledConfig", request -> r.signedIn(request, r::enabledApps));
        String[][] flows = {{"getPendTask", "10"}, {"getEndTask", "20"}, {"getCcTask", "30"}, {"getMyStartTask", "40"}};
        for (String[] flow : flows) {
            server.route(API + "adlFlow/" + flow[0], request -> r.signedIn(request, body -> r.flowTasks(flow[1], body)));
        }
        server.route(GRAB_ORDERS, request -> r.signedIn(request, r::grabOrders));
        server.route(TODO_COUNT + "todoCountApp", request -> r.signedIn(request, r::pendingCount));
        server.route(TODO_COUNT + "approveTodoCountApp", request -> r.signedIn(request, r::pendingCount));
        server.route(TODO_COUNT + "todoCountWorkflowApp", request -> r.signedIn(request, r::pendingCount));
    }

    private interface Handler {
        MockResponse handle(JsonObject body);
    }

    private MockResponse signedIn(RecordedRequest request, Handler handler) {
        String token = request.getHeader("x-user-token");
        if (token == null || token.isEmpty()) {
            return answer(2017, "登录已失效", null);
        }
        String text = request.getBody().readUtf8().trim();
        JsonElement body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        synchronized (this) {
            userId = platform.tokens.get(token);
            return handler.handle(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        }
    }

    /** The user's employee records, one an organisation. */
    private JsonArray employees() {
        JsonArray mine = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("employees")) {
            if (text(e.getAsJsonObject(), "userId").equals(userId)) {
                mine.add(e);
            }
        }
        return mine;
    }

    private JsonObject employee(String empId) {
        for (JsonElement e : employees()) {
            if (text(e.getAsJsonObject(), "empId").equals(empId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The workbench menu of the user's employee asked for (empId): its menu in data/staging.json. */
    private MockResponse menu(JsonObject body) {
        JsonObject emp = employee(text(body, "empId"));
        return emp == null ? answer(500, "您不是该企业的员工", null) : answer(200, "成功", data.getAsJsonObject("menus").get(text(emp, "menu")));
    }

    /** A new workflow token for the user's employee asked for (empId). */
    private MockResponse workFlowToken(JsonObject body) {
        JsonObject emp = employee(text(body, "empId"));
        if (emp == null) {
            return answer(500, "您不是该企业的员工", null);
        }
        return answer(200, "成功", new com.google.gson.JsonPrimitive("wk-" + text(emp, "empId") + "-" + java.util.UUID.randomUUID()));
    }

    /** The organisations the user works in, with the department of each. */
    private MockResponse choiceList(JsonObject body) {
        JsonArray list = new JsonArray();
        for (JsonElement e : employees()) {
            JsonObject emp = e.getAsJsonObject();
            JsonObject choice = new JsonObject();
            choice.addProperty("orgId", text(emp, "orgId"));
            choice.addProperty("orgName", text(org(text(emp, "orgId")), "orgName"));
            choice.addProperty("deptId", text(emp, "depId"));
            choice.addProperty("deptName", text(emp, "deptName"));
            choice.addProperty("empName", text(emp, "empName"));
            list.add(choice);
        }
        return answer(200, "成功", list);
    }

    private JsonObject org(String id) {
        for (JsonElement e : data.getAsJsonArray("orgs")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private MockResponse changeOrgDept(JsonObject body) {
        for (JsonElement e : employees()) {
            JsonObject emp = e.getAsJsonObject();
            if (text(emp, "orgId").equals(text(body, "orgId"))) {
                return answer(200, "成功", emp);
            }
        }
        return answer(500, "您不是该企业的员工", null);
    }

    /** The items of one list type, paged by pageNum / pageSize. */
    private MockResponse applicationPage(JsonObject body) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("applications")) {
            JsonObject item = e.getAsJsonObject();
            if (text(item, "listType").equals(text(body, "listType")) && holds(item, text(body, "quickWord")) && within(item, body)
                    && (text(body, "category").isEmpty() || text(item, "category").equals(text(body, "category")))) {
                kept.add(e);
            }
        }
        return page(kept, body);
    }

    /** Submitted from the start day on and up to the end of the end day, where they are given. */
    private static boolean within(JsonObject item, JsonObject body) {
        long submitted = item.has("submitTime") ? item.get("submitTime").getAsLong() : 0;
        long start = body.has("startTime") ? body.get("startTime").getAsLong() : 0;
        long end = body.has("endTime") ? body.get("endTime").getAsLong() : 0;
        return submitted >= start && (end <= 0 || submitted < end + 24 * 3600 * 1000L);
    }

    /** The quick word matches a flow's name, its initiator or its object number. */
    private static boolean holds(JsonObject item, String word) {
        return text(item, "flowName").contains(word) || text(item, "initiator").contains(word) || text(item, "objectNo").contains(word);
    }

    /**
     * The migrated workflow's lists (pending, done, copied to me, started by me): the same items,
     * unpaged, also under the names that workflow gives them.
     */
    private MockResponse flowTasks(String listType, JsonObject body) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("applications")) {
            if (text(e.getAsJsonObject(), "listType").equals(listType) && holds(e.getAsJsonObject(), text(body, "quickWord"))) {
                JsonObject task = e.getAsJsonObject().deepCopy();
                task.addProperty("initiatorName", text(task, "initiator"));
                task.addProperty("businessName", text(task, "flowName"));
                task.addProperty("businessId", text(task, "objectNo"));
                task.addProperty("commitTime", text(task, "submitTime"));
                kept.add(task);
            }
        }
        return answer(200, "成功", kept);
    }

    /** Projects open for grabbing whose name holds the quick word, of the grab status asked for, paged. */
    private MockResponse grabOrders(JsonObject body) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("grabOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (text(order, "projectName").contains(text(body, "quickWord"))
                    && (text(body, "grapOrderSts").isEmpty() || text(order, "grabOrderSts").equals(text(body, "grapOrderSts")))) {
                kept.add(order);
            }
        }
        return page(kept, body);
    }

    private static MockResponse page(JsonArray kept, JsonObject body) {
        int num = body.has("pageNum") ? body.get("pageNum").getAsInt() : 1;
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i >= 0 && i < kept.size() && i < num * size; i++) {
            list.add(kept.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", num);
        page.addProperty("pageSize", size);
        page.addProperty("total", kept.size());
        page.add("dataList", list);
        return answer(200, "成功", page);
    }

    /** The workbench's to-dos: each pending approval as a flow to-do (todoType "10"). */
    private MockResponse latestTodo(JsonObject body) {
        JsonArray todos = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("applications")) {
            if (text(e.getAsJsonObject(), "listType").equals("10")) {
                JsonObject todo = new JsonObject();
                todo.addProperty("todoType", "10");
                todo.add("flow", e);
                todos.add(todo);
            }
        }
        return answer(200, "成功", todos);
    }

    /** The workbench's counts of to-dos and of approvals waiting: the pending approvals, as text. */
    private MockResponse pendingCount(JsonObject body) {
        return answer(200, "成功", new com.google.gson.JsonPrimitive(String.valueOf(pending())));
    }

    private int pending() {
        int count = 0;
        for (JsonElement e : data.getAsJsonArray("applications")) {
            if (text(e.getAsJsonObject(), "listType").equals("10")) {
                count++;
            }
        }
        return count;
    }

    /** The migrated workflow's count of pending tasks. */
    private MockResponse taskCount(JsonObject body) {
        JsonObject counts = new JsonObject();
        counts.addProperty("pendTaskCount", pending());
        return answer(200, "成功", counts);
    }

    /** Agrees (approveStatus 30) or refuses (40) the pending task; it moves to the processed list. */
    private MockResponse approve(JsonObject body) {
        for (JsonElement e : data.getAsJsonArray("applications")) {
            JsonObject item = e.getAsJsonObject();
            if (text(item, "listType").equals("10") && text(item, "taskId").equals(text(body, "taskId"))) {
                item.addProperty("listType", "20");
                item.addProperty("approveStatus", text(body, "approveStatus"));
                item.addProperty("opinion", text(body, "opinion"));
                return answer(200, "成功", null);
            }
        }
        return answer(500, "该任务已处理", null);
    }

    private MockResponse joinApplyDetail(JsonObject body) {
        for (JsonElement e : data.getAsJsonArray("joinApplies")) {
            if (text(e.getAsJsonObject(), "orgJoinApplyNo").equals(text(body, "orgJoinApplyNo"))) {
                return answer(200, "成功", e);
            }
        }
        return answer(500, "申请不存在", null);
    }

    /** Stores the application; a second one of the same user to the same company is refused with 3236. */
    private MockResponse joinApply(JsonObject body) {
        JsonArray applies = data.getAsJsonArray("joinApplies");
        for (JsonElement e : applies) {
            JsonObject a = e.getAsJsonObject();
            if (text(a, "applyJoinOrgId").equals(text(body, "applyJoinOrgId")) && text(a, "applyPhone").equals(text(body, "mobile"))) {
                return answer(3236, "已提交申请", null);
            }
        }
        String no = "JA" + String.format("%03d", applies.size() + 1);
        JsonObject apply = new JsonObject();
        apply.addProperty("orgJoinApplyNo", no);
        apply.addProperty("applyJoinOrgId", text(body, "applyJoinOrgId"));
        apply.addProperty("applyUserName", text(body, "userName"));
        apply.addProperty("applyPhone", text(body, "mobile"));
        apply.addProperty("applyReason", text(body, "applyReason"));
        applies.add(apply);
        JsonObject task = new JsonObject();
        task.addProperty("listType", "10");
        task.addProperty("objectType", "30");
        task.addProperty("objectNo", no);
        task.addProperty("procId", "proc-" + no);
        task.addProperty("taskId", "task-" + no);
        task.addProperty("taskTags", "1");
        task.addProperty("flowName", "加入企业申请");
        task.addProperty("initiator", text(body, "userName"));
        data.getAsJsonArray("applications").add(task);
        return answer(200, "成功", apply);
    }

    /** Companies whose name holds the words asked for. */
    private MockResponse searchByName(JsonObject body) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("orgs")) {
            if (text(e.getAsJsonObject(), "orgName").contains(text(body, "orgName"))) {
                found.add(e);
            }
        }
        return answer(200, "成功", found);
    }

    /** The id of the company of that name when it has settled on the platform, else no data. */
    private MockResponse createdOrgId(JsonObject body) {
        for (JsonElement e : data.getAsJsonArray("orgs")) {
            JsonObject org = e.getAsJsonObject();
            if (text(org, "orgName").equals(text(body, "orgName")) && org.get("created").getAsBoolean()) {
                return answer(200, "成功", org.get("id"));
            }
        }
        return answer(200, "成功", null);
    }

    /** The logged-in user's real-name record: name, mobile and ID number. */
    private MockResponse certification(JsonObject body) {
        JsonElement cert = userId == null ? null : data.getAsJsonObject("certifications").get(userId);
        return cert == null ? answer(500, "未实名认证", null) : answer(200, "成功", cert);
    }

    private JsonObject orgNamed(String name) {
        for (JsonElement e : data.getAsJsonArray("orgs")) {
            if (text(e.getAsJsonObject(), "orgName").equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The registered details of a company, by its exact name. */
    private MockResponse orgDetail(JsonObject body) {
        return answer(200, "成功", orgNamed(text(body, "orgName")));
    }

    /** A company can settle in when its name and credit code match a registered one not yet on the platform. */
    private MockResponse canSettleIn(JsonObject body) {
        JsonObject org = orgNamed(text(body, "orgName"));
        boolean can = org != null && text(org, "usccCode").equals(text(body, "usccCode")) && !org.get("created").getAsBoolean();
        return answer(200, "成功", new com.google.gson.JsonPrimitive(can));
    }

    private String userName() {
        JsonElement cert = userId == null ? null : data.getAsJsonObject("certifications").get(userId);
        return cert == null ? "" : text(cert.getAsJsonObject(), "userName");
    }

    private MockResponse isLegalPerson(JsonObject body) {
        JsonObject org = orgNamed(text(body, "orgName"));
        return answer(200, "成功", new com.google.gson.JsonPrimitive(org != null && text(org, "legalPerson").equals(userName())));
    }

    /** Legal person's name and ID number, company name and credit code: true when all four agree. */
    private MockResponse fourFactorAuth(JsonObject body) {
        JsonObject org = orgNamed(text(body, "orgName"));
        boolean same = org != null && text(org, "usccCode").equals(text(body, "usccCode"))
                && text(org, "legalPerson").equals(text(body, "legalPersonName"))
                && text(org, "legalIdCardNo").equals(text(body, "legalPersonIdCardNo"));
        return answer(200, "成功", new com.google.gson.JsonPrimitive(same));
    }

    /**
     * Stores a company's application to settle in: by the legal person's face check (legalAdd,
     * authMode "20") or by an authorisation letter the legal person signs (bookAdd, authMode "30");
     * it waits for review (approveStatus "10").
     */
    private MockResponse submitOrg(JsonObject body) {
        JsonArray applications = data.getAsJsonArray("orgApplications");
        JsonObject basic = body.has("adlOrgBasicInfoReq") ? body.getAsJsonObject("adlOrgBasicInfoReq").deepCopy() : new JsonObject();
        basic.addProperty("authMode", "legalAdd".equals(text(body, "operationType")) ? "20" : "30");
        JsonObject review = new JsonObject();
        review.addProperty("approveStatus", "10");
        JsonObject application = new JsonObject();
        application.addProperty("id", "OA" + String.format("%03d", applications.size() + 1));
        application.add("adlOrgCreateInfoVO", basic);
        application.add("adlOrgAuthCreateInfoVO", body.has("adlOrgAuthInfoDetailReq") ? body.get("adlOrgAuthInfoDetailReq") : new JsonObject());
        application.add("adlApproveInfovo", review);
        applications.add(application);
        JsonObject id = new JsonObject();
        id.addProperty("id", text(application, "id"));
        return answer(200, "成功", id);
    }

    private JsonObject orgApplicationOf(String id) {
        for (JsonElement e : data.getAsJsonArray("orgApplications")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An application's detail, or a settled company's: its registered details, passed (approveStatus "30"). */
    private MockResponse orgApplication(JsonObject body) {
        JsonObject application = orgApplicationOf(text(body, "id"));
        JsonObject org = org(text(body, "id"));
        if (application == null && org.has("orgName") && org.get("created").getAsBoolean()) {
            JsonObject basic = org.deepCopy();
            basic.addProperty("authMode", "20");
            JsonObject review = new JsonObject();
            review.addProperty("approveStatus", "30");
            application = new JsonObject();
            application.addProperty("id", text(org, "id"));
            application.add("adlOrgCreateInfoVO", basic);
            application.add("adlApproveInfovo", review);
        }
        return application == null ? answer(500, "认证信息不存在", null) : answer(200, "成功", application);
    }

    /**
     * The user's companies: those the user works in (createdStatus "10", settled) and the user's
     * applications to settle one in ("20" in review after the face check, "70" waiting for the
     * legal person to sign the letter), each with the id its detail is asked by; by name where one is given.
     */
    private MockResponse myCompanies(JsonObject body) {
        JsonArray list = new JsonArray();
        for (JsonElement e : employees()) {
            JsonObject company = new JsonObject();
            company.addProperty("orgName", text(org(text(e.getAsJsonObject(), "orgId")), "orgName"));
            company.addProperty("createdStatus", "10");
            company.addProperty("processId", text(e.getAsJsonObject(), "orgId"));
            list.add(company);
        }
        for (JsonElement e : data.getAsJsonArray("orgApplications")) {
            JsonObject basic = e.getAsJsonObject().getAsJsonObject("adlOrgCreateInfoVO");
            JsonObject company = new JsonObject();
            company.addProperty("orgName", text(basic, "orgName"));
            company.addProperty("createdStatus", "30".equals(text(basic, "authMode")) ? "70" : "20");
            company.addProperty("processId", text(e.getAsJsonObject(), "id"));
            list.add(company);
        }
        JsonArray named = new JsonArray();
        for (JsonElement e : list) {
            if (text(e.getAsJsonObject(), "orgName").contains(text(body, "orgName"))) {
                named.add(e);
            }
        }
        return answer(200, "成功", named);
    }

    /** The approval groups and forms enabled for a kind of configuration ("20": across organisations). */
    private MockResponse enabledApps(JsonObject body) {
        JsonElement apps = data.getAsJsonObject("enabledApps").get(text(body, "configType"));
        return answer(200, "成功", apps == null ? new JsonArray() : apps);
    }

    /**
     * Whether the application asked for (processId) is signed: one by the authorisation letter
     * (authMode "30") waits for the legal person until its review has passed (approveStatus "30");
     * one by the legal person's own face check has nothing to sign.
     */
    private MockResponse signatureResult(JsonObject body) {
        JsonObject application = orgApplicationOf(text(body, "processId"));
        if (application == null) {
            return answer(500, "认证信息不存在", null);
        }
        boolean waiting = "30".equals(text(application.getAsJsonObject("adlOrgCreateInfoVO"), "authMode"))
                && !"30".equals(text(application.getAsJsonObject("adlApproveInfovo"), "approveStatus"));
        return answer(200, "成功", new com.google.gson.JsonPrimitive(waiting ? "待法定代表人签署" : "已完成"));
    }

    /** Sends the legal person the letter to sign again: only for an application waiting for the signature (authMode "30"). */
    private MockResponse signRestart(JsonObject body) {
        JsonObject application = orgApplicationOf(text(body, "processId"));
        return application != null && "30".equals(text(application.getAsJsonObject("adlOrgCreateInfoVO"), "authMode"))
                ? answer(200, "成功", null) : answer(500, "签署流程不存在", null);
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static MockResponse answer(int code, String message, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", payload);
        return StandInServer.json(new Gson().toJson(o));
    }
}

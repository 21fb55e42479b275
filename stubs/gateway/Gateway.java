/*
 * Stand-in for the maker's gateway. The real gateway commands the cars and is not rebuilt here:
 * this plain HTTPS server answers the app's XML calls, computing each reply from the request and
 * from the state it keeps per account and per car, first read from accounts.txt beside it.
 * Run it alone (as root, for port 443): java stubs/gateway/Gateway.java
 */
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Gateway {

	/** Where the data file and the server key live. */
	static final Path HOME = Path.of(System.getProperty("gateway.home", "stubs/gateway"));
	static final String PASSWORD = "gateway-stand-in";

	/** The displayed labels of an older car (tcu=010): no pre-heating and no charge scheduler. */
	static final String[] LABELS_010 = { "EV_TCU010_DASHBOARD", "EV_TCU010_BATT_MAIN", "EV_TCU010_BATT_STATUS",
			"EV_CHARGE_SPOTS", "EV_SETTINGS_NOTIFICATIONS", "EV_SETTINGS_NOTIFICATIONS_BATT_STATUS",
			"EV_SETTINGS_NOTIFICATIONS_BATT_LOW" };

	/** The displayed labels of the other cars. */
	static final String[] LABELS = { "EV_TCU011_DASHBOARD", "EV_TCU011_DASHBOARD_BATT_STATUS",
			"EV_TCU011_DASHBOARD_HVAC", "EV_TCU011_DASHBOARD_BATT_HISTORY", "EV_TCU011_DASHBOARD_SCHEDULER",
			"EV_TCU011_BATT_MAIN", "EV_TCU011_BATT_STATUS", "EV_TCU011_BATT_START", "EV_TCU011_BATT_STOP",
			"EV_TCU011_HVAC_MAIN", "EV_TCU011_HVAC_TIMER", "EV_TCU011_HVAC_START", "EV_CHARGE_SPOTS",
			"EV_SETTINGS_NOTIFICATIONS", "EV_SETTINGS_NOTIFICATIONS_BATT_STATUS",
			"EV_SETTINGS_NOTIFICATIONS_BATT_START", "EV_SETTINGS_NOTIFICATIONS_BATT_STOP",
			"EV_SETTINGS_NOTIFICATIONS_BATT_PROBLEM", "EV_SETTINGS_NOTIFICATIONS_BATT_LOW",
			"EV_SETTINGS_NOTIFICATIONS_BATT_LOW_REMINDER" };

	/** How many times a car's association may change before the gateway refuses more. */
	static final int MAX_CHANGES = 5;

	/** The notification flags an account keeps, each sent as a *Notification element. */
	static final String[] NOTIFICATIONS = { "ChargeErrorEmail", "ChargeErrorSms", "ChargeStatusEmail",
			"ChargeStatusSms", "ChargeOnEmail", "ChargeOnSms", "ChargeCompleteEmail", "ChargeCompleteSms",
			"LowBatteryReminderEmail", "LowBatteryReminderSms", "LowBatteryAlertEmail", "LowBatteryAlertSms" };

	public static final class Account {
		public String id, password, portal, country, doNotNotifyStart, doNotNotifyEnd;
		public boolean active;
		public int revision = 1;
		/** False for an account that has no notification settings yet. */
		public boolean hasSettings = true;
		public final Set<String> notifications = new LinkedHashSet<>();
		public final List<Car> cars = new ArrayList<>();
	}

	/** A car whose service is null has no service status. */
	public static final class Car {
		public String vin, nickname, contract, spot, owner, service = "ACTIVATED", label, schedule;
		public int battery, fail, changes;
		public boolean plugged, charging, lastChargeFailed, tcu010;
		public Instant updated = Instant.now(), requested, updateOkay, statusRequest, timer, lastStart, associated;
		public String statusResult;
	}

	public static final Map<String, Account> accounts = new LinkedHashMap<>();
	public static final Map<String, Car> cars = new LinkedHashMap<>();
	private static HttpsServer server;
	/** How many calls the stand-in has answered. */
	public static int calls;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Gateway stand-in listening on https://127.0.0.1:443");
	}

	/** Starts the server once per JVM; later calls only return. */
	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		reset();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(HOME.resolve("gateway.p12").toFile())) {
			keys.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", Gateway::handle);
		server.start();
	}

	/** Stops the server, as when the gateway can't be reached. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** Reads the accounts and cars again from the data file, dropping every change. */
	public static synchronized void reset() throws IOException {
		accounts.clear();
		cars.clear();
		Account account = null;
		for (String line : Files.readAllLines(HOME.resolve("accounts.txt"))) {
			String[] f = line.trim().split("\\s+");
			if (f[0].equals("user")) {
				account = new Account();
				account.id = f[1];
				account.password = f[2];
				account.active = f[3].equals("active");
				account.portal = f[4];
				account.country = f[5];
				if (f.length > 6) {
					account.notifications.addAll(Arrays.asList(f[6].substring("notify=".length()).split(",")));
				}
				accounts.put(account.id, account);
			} else if (f[0].equals("car")) {
				Car car = new Car();
				car.vin = f[1];
				car.nickname = f[2];
				car.contract = f[3].equals("-") ? null : f[3];
				car.battery = Integer.parseInt(f[4]);
				car.plugged = f[5].equals("plugged");
				car.spot = f[6];
				car.owner = f[7].equals("associated") ? account.id : null;
				car.associated = car.owner == null ? null : Instant.now().minus(30, ChronoUnit.DAYS);
				for (int i = 8; i < f.length; i++) {
					String[] kv = f[i].split("=", 2);
					switch (kv[0]) {
					case "service": car.service = kv[1]; break;
					case "fail": car.fail = Integer.parseInt(kv[1]); break;
					case "label": car.label = kv[1]; break;
					case "lastcharge": car.lastChargeFailed = true; break;
					case "schedule": car.schedule = kv[1]; break;
					case "tcu": car.tcu010 = kv[1].equals("010"); break;
					default: throw new IllegalArgumentException(f[i]);
					}
				}
				account.cars.add(car);
				cars.put(car.vin, car);
			}
		}
	}

	// ---------------------------------------------------------------------------------------
	// Requests

	static final class Failure extends Exception {
		final int code;

		Failure(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String reply;
		int status = 200;
		try {
			synchronized (Gateway.class) {
				calls++;
				reply = route(exchange);
			}
		} catch (Failure failure) {
			status = 400;
			reply = "<FailureResponse><ErrorCode>" + failure.code + "</ErrorCode><ErrorMessage>"
					+ failure.getMessage() + "</ErrorMessage></FailureResponse>";
		} catch (RuntimeException e) {
			status = 400;
			reply = "<FailureResponse><ErrorCode>100000</ErrorCode><ErrorMessage>" + e
					+ "</ErrorMessage></FailureResponse>";
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type",
				(reply.startsWith("<html>") ? "text/html" : "text/xml") + "; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String route(HttpExchange exchange) throws IOException, Failure {
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/portal/legalese")) {
			return legalPage(exchange.getRequestURI().getQuery());
		}
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (!body.startsWith("<")) {
			body = URLDecoder.decode(body, "UTF-8");
		}
		String root = root(body);
		switch (root) {
		case "SmartphoneNewLoginRequest":
			return login(text(body, "UserId"), text(body, "Password"));
		case "SmartphoneGetUserDisplayedInfoRequest":
			return displayedInfo(account(text(body, "UserId")));
		case "SmartphoneGetUserInformationRequest":
			return "<SmartphoneGetUserInformationResponse><SmartphoneLoginResponse>"
					+ associatedFirst(account(text(body, "UserId")))
					+ "</SmartphoneLoginResponse></SmartphoneGetUserInformationResponse>";
		case "SmartphoneGetEVServiceStatusRequestType": {
			Car car = known(text(body, "VIN"));
			return "<SmartphoneGetEVServiceStatusResponse><GetEVServiceStatusResponseType>"
					+ element("isExecutable", car.changes < MAX_CHANGES) + (car.service == null ? "" : "<ServiceStatus>"
					+ element("ServiceID", "EV_SERVICE") + element("CurrentStatus", car.service)
					+ element("InprogressStatus", "NONE") + "</ServiceStatus>")
					+ "</GetEVServiceStatusResponseType></SmartphoneGetEVServiceStatusResponse>";
		}
		case "SmartphoneGetVehiclesRequest": {
			StringBuilder xml = new StringBuilder("<SmartphoneGetVehiclesResponse>");
			for (Car car : account(text(body, "UserId")).cars) {
				if (car.contract != null) {
					xml.append("<SmartphoneGetVehicleResponse>").append(element("ContractID", car.contract))
						.append(element("VIN", car.vin)).append(element("FriendlyName", car.nickname))
						.append("</SmartphoneGetVehicleResponse>");
				}
			}
			return xml.append("</SmartphoneGetVehiclesResponse>").toString();
		}
		case "SmartphoneGetUserAssociationRequest": {
			Car car = associatedCar(account(text(body, "UserId")));
			return "<SmartphoneGetUserAssociationResponse>" + element("VIN", car.vin)
					+ element("AssociationTime", date(car.associated)) + element("ContractID", car.contract)
					+ "</SmartphoneGetUserAssociationResponse>";
		}
		case "SmartphoneGetVehicleAssociationRequest": {
			Car car = known(text(body, "VIN"));
			if (car.owner == null) {
				throw new Failure(141509, "No association");
			}
			return "<SmartphoneGetVehicleAssociationResponse>" + element("UserId", car.owner)
					+ element("AssociationTime", date(car.associated)) + "</SmartphoneGetVehicleAssociationResponse>";
		}
		case "SmartphoneAddVehicleAssociationRequest": {
			Account account = account(text(body, "UserId"));
			Car car = known(text(body, "VIN"));
			if (!account.cars.contains(car) || car.contract == null || !car.contract.equals(text(body, "ContractID"))) {
				throw new Failure(141509, "No contract for this vehicle");
			}
			for (Car other : account.cars) {
				if (other.owner != null && other.owner.equals(account.id)) {
					associate(other, null);
				}
			}
			associate(car, account.id);
			return "<" + root + "></" + root + ">";
		}
		case "SmartphoneRemoveUserAssociationRequest":
		case "SmartphoneRemoveUserAssociationAndDeprovisioningRequest":
			associate(associatedCar(account(text(body, "UserId"))), null);
			return "<" + root + "></" + root + ">";
		case "SmartphoneRemoveVehicleAssociationRequest":
		case "SmartphoneRemoveVehicleAssociationAndDeprovisioningRequest": {
			Car car = known(text(body, "VIN"));
			if (car.owner == null) {
				throw new Failure(141509, "No association");
			}
			associate(car, null);
			return "<" + root + "></" + root + ">";
		}
		case "SmartphoneGetPreferencesRequest":
			return preferences(account(text(body, "UserId")));
		case "SmartphoneSetPreferencesRequest": {
			Account account = account(text(body, "UserId"));
			account.notifications.clear();
			for (String name : NOTIFICATIONS) {
				if ("true".equals(text(body, name + "Notification"))) {
					account.notifications.add(name);
				}
			}
			account.doNotNotifyStart = text(body, "DoNotNotifyStartTime");
			account.doNotNotifyEnd = text(body, "DoNotNotifyEndTime");
			account.revision++;
			return "<SmartphoneSetPreferencesResponse></SmartphoneSetPreferencesResponse>";
		}
		case "SmartphoneGetNewCurrentDataRequest":
			return currentData(car(body));
		case "SmartphoneUpdateDataRequest":
			return updateData(car(body));
		case "SmartphoneEvDashboardStatusCheckRequest": {
			Car car = car(body);
			return "<SmartphoneEvDashboardStatusCheckResponse>"
					+ element("IsLatest", car.requested == null || !car.updated.isBefore(car.requested))
					+ currentData(car) + "</SmartphoneEvDashboardStatusCheckResponse>";
		}
		case "SmartphoneRemoteBatteryChargingStatusRequest":
			return battery(car(body), "Status");
		case "SmartphoneBatteryRemoteChargeActivationRequest":
			return battery(car(body), "Activation");
		case "SmartphoneBatteryRemoteChargeDeactivationRequest":
			return battery(car(body), "Deactivation");
		case "SmartphoneRemoteHVACTimerStatusCheckRequest": {
			Car car = car(body);
			return "<SmartphoneRemoteHVACTimerStatusCheckResponse>"
					+ element("ScheduleStartDate", car.timer == null ? null : date(car.timer))
					+ "</SmartphoneRemoteHVACTimerStatusCheckResponse>";
		}
		case "SmartphoneRemoteHVACTimerRequest":
			return setTimer(car(body), text(body, "ExecuteTime"));
		case "SmartphoneRemoteHVACTimerCancellationRequest":
			car(body).timer = null;
			return "<SmartphoneRemoteHVACTimerCancellationResponse></SmartphoneRemoteHVACTimerCancellationResponse>";
		case "SmartphoneRemoteHVACActivationRequest":
			car(body).lastStart = Instant.now();
			return "<SmartphoneRemoteHVACActivationResponse></SmartphoneRemoteHVACActivationResponse>";
		default:
			throw new Failure(100001, "No such call: " + path + " " + root);
		}
	}

	/** The local name of the document's root element. */
	static String root(String xml) {
		Matcher m = Pattern.compile("<([\\w.:-]+)").matcher(xml.replaceFirst("^<\\?[^>]*\\?>", ""));
		if (!m.find()) {
			return "";
		}
		String name = m.group(1);
		return name.substring(name.indexOf(':') + 1);
	}

	/** The text of the first element with that local name, or null. */
	static String text(String xml, String name) {
		Matcher m = Pattern.compile("<(?:[\\w.-]+:)?" + name + "(?:\\s[^>]*)?>([^<]*)</").matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	static Account account(String userId) throws Failure {
		Account account = accounts.get(userId);
		if (account == null) {
			throw new Failure(121206, "Unknown user");
		}
		return account;
	}

	static Car known(String vin) throws Failure {
		Car car = cars.get(vin);
		if (car == null) {
			throw new Failure(141509, "Unknown vehicle");
		}
		return car;
	}

	/** The car associated with the account; none is failure 141509. */
	static Car associatedCar(Account account) throws Failure {
		for (Car car : account.cars) {
			if (account.id.equals(car.owner)) {
				return car;
			}
		}
		throw new Failure(141509, "No association");
	}

	/** Associates the car with the user, or with nobody; refused once it changed too often. */
	static void associate(Car car, String userId) throws Failure {
		if (car.changes >= MAX_CHANGES) {
			throw new Failure(141118, "Too many association changes");
		}
		car.changes++;
		car.owner = userId;
		car.associated = userId == null ? null : Instant.now();
	}

	/** The car the request's VIN names, refused with the car's failure code when it has one. */
	static Car car(String xml) throws Failure {
		Car car = known(text(xml, "VIN"));
		if (car.fail != 0) {
			throw new Failure(car.fail, "Vehicle refused the call");
		}
		return car;
	}

	static String date(Instant instant) {
		return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC)
				.format(instant.truncatedTo(ChronoUnit.SECONDS));
	}

	static String element(String name, Object value) {
		return value == null ? "" : "<" + name + ">" + value + "</" + name + ">";
	}

	// ---------------------------------------------------------------------------------------
	// UserService

	static String login(String userId, String password) throws Failure {
		Account account = accounts.get(userId);
		if (account == null || !account.password.equals(password)) {
			throw new Failure(121206, "Invalid user id or password");
		}
		if (!account.active) {
			throw new Failure(121207, "User not active");
		}
		return "<SmartphoneLoginResponse>" + userInfo(account) + "</SmartphoneLoginResponse>";
	}

	/** One SmartphoneUserInfoType per car, in the data file's order. */
	static String userInfo(Account account) {
		return userInfo(account, account.cars, true);
	}

	/** The user information call's parser takes no Country. */
	static String userInfo(Account account, List<Car> list, boolean country) {
		StringBuilder xml = new StringBuilder();
		for (Car car : list) {
			xml.append("<SmartphoneUserInfoType>")
				.append(element("VIN", car.vin))
				.append(element("Nickname", car.nickname))
				.append(element("UserPortalType", account.portal))
				.append(element("IsContractIDInvalid", car.contract == null))
				.append(element("ContractID", car.contract))
				.append(element("IsVehicleAssociated", account.id.equals(car.owner)))
				.append(element("Country", country ? account.country : null))
				.append(element("ServiceId", "EV_DASHBOARD"))
				.append("</SmartphoneUserInfoType>");
		}
		return xml.toString();
	}

	/** The user's information lists the car associated with the user first. */
	static String associatedFirst(Account account) {
		List<Car> list = new ArrayList<>(account.cars);
		list.sort(Comparator.comparing(car -> !account.id.equals(car.owner)));
		return userInfo(account, list, false);
	}

	static String displayedInfo(Account account) {
		StringBuilder xml = new StringBuilder(
				"<ns4:SmartphoneGetUserDisplayedInfoResponse xmlns:ns4=\"urn:com:renault:smartphone.userservices:v1\">");
		Set<String> labels = new LinkedHashSet<>();
		boolean associated = false;
		for (Car car : account.cars) {
			if (account.id.equals(car.owner)) {
				associated = true;
				labels.addAll(Arrays.asList(car.tcu010 ? LABELS_010 : LABELS));
				if (car.label != null) {
					labels.add(car.label);
				}
			}
		}
		if (!associated && !account.cars.isEmpty()) {
			labels.add("EV_DISCONNECTED_DASHBOARD");
		}
		for (String label : labels) {
			xml.append(element("UserDisplayedLabel", label));
		}
		return xml.append("</ns4:SmartphoneGetUserDisplayedInfoResponse>").toString();
	}

	static String preferences(Account account) {
		StringBuilder xml = new StringBuilder("<SmartphoneGetPreferencesResponse>");
		if (account.hasSettings) {
			xml.append("<NotificationSettings>");
			for (String name : NOTIFICATIONS) {
				xml.append(element(name + "Notification", account.notifications.contains(name)));
			}
			xml.append(element("DoNotNotifyStartTime", account.doNotNotifyStart))
				.append(element("DoNotNotifyEndTime", account.doNotNotifyEnd))
				.append("</NotificationSettings>");
		}
		return xml.append(element("NotificationSettingsRevisionNo", account.revision))
			.append("</SmartphoneGetPreferencesResponse>").toString();
	}

	// ---------------------------------------------------------------------------------------
	// legal.example

	/** A small page made from the query's name (legal or termCond) and country. */
	static String legalPage(String query) {
		Map<String, String> parameters = new LinkedHashMap<>();
		for (String pair : query.split("&")) {
			String[] kv = pair.split("=", 2);
			parameters.put(kv[0], kv.length > 1 ? kv[1] : "");
		}
		String title = "termCond".equals(parameters.get("name")) ? "Terms and conditions" : "Legal mentions";
		String country = parameters.getOrDefault("country", "ZZ");
		return "<html><head><title>" + title + "</title></head><body><h1>" + title + " (" + country
				+ ")</h1><p>The " + title.toLowerCase() + " that apply in " + country + " for the locale "
				+ parameters.get("locale") + ".</p></body></html>";
	}

	// ---------------------------------------------------------------------------------------
	// EvDashboardService

	static String currentData(Car car) {
		Instant now = Instant.now();
		StringBuilder xml = new StringBuilder("<SmartphoneGetCurrentDataResponse><StateOfCharge>")
			.append(element("OperationResultType", car.charging ? "CHARGEINPROGRESS" : "CHARGENOTINPROGRESS"))
			.append(element("OperationDateAndTime", date(car.updated)))
			.append("<BatteryStatus>")
			.append(element("BatteryCapacityPercent", 100))
			.append(element("BatteryRemainingPercent", car.battery))
			.append(element("CruisingRange", car.battery * 3 / 2))
			.append("</BatteryStatus>")
			.append(element("LowChargeAlert", car.battery < 20))
			.append(element("PluginState", car.plugged ? "CONNECTED" : "NOT_CONNECTED"));
		if (car.plugged) {
			xml.append(element("BatteryChargingSpot", car.spot));
		}
		if (car.charging) {
			xml.append(element("ChargeCompleteTime", date(now.plus((100 - car.battery) * 3L, ChronoUnit.MINUTES))));
		}
		Instant lastEnd = now.minus(1, ChronoUnit.DAYS);
		xml.append("</StateOfCharge><LastChargeInfo>")
			.append(element("StartTime", date(lastEnd.minus(3, ChronoUnit.HOURS))))
			.append(element("EndTime", date(lastEnd)))
			.append(element("BatteryRemainingPercent", car.battery))
			.append(car.lastChargeFailed ? "<ChargingError><TextID>1</TextID><Argument>"
					+ date(lastEnd) + "</Argument></ChargingError>" : "")
			.append("</LastChargeInfo>")
			.append(element("ServerTime", date(now)))
			.append("<StateOfNextCharge>")
			.append(element("SchedulerStatus", car.schedule == null ? "DEACTIVATED" : "ACTIVATED"));
		if (car.schedule != null) {
			Instant next = now.truncatedTo(ChronoUnit.DAYS).plus(1, ChronoUnit.DAYS)
					.plus(Long.parseLong(car.schedule.substring(0, 2)), ChronoUnit.HOURS)
					.plus(Long.parseLong(car.schedule.substring(3)), ChronoUnit.MINUTES);
			xml.append(element("OffBoardSchedulerStatus", "ACKNOWLEDGED"))
				.append(element("NextScheduledChargeTime", date(next)));
		}
		return xml.append("</StateOfNextCharge><ClimateControl>")
			.append(element("LastStartDate", car.lastStart == null ? null : date(car.lastStart)))
			.append(element("TimerSet", car.timer == null ? null : date(car.timer)))
			.append("</ClimateControl>")
			.append("<LastChargeStateMonitor>")
			.append(element("RequestDate", car.statusRequest == null ? null : date(car.statusRequest)))
			.append(element("RequestResult", car.statusResult))
			.append("</LastChargeStateMonitor>")
			.append(element("ManualUpdateOkayTime", car.updateOkay == null ? null : date(car.updateOkay)))
			.append("</SmartphoneGetCurrentDataResponse>").toString();
	}

	// ---------------------------------------------------------------------------------------
	// RemoteOperation: battery

	/**
	 * Records the request in the car's charge state monitor, then asks the car for its status or
	 * starts or stops charging. A car charges only while plugged in, and stops only while charging.
	 */
	static String battery(Car car, String operation) throws Failure {
		car.statusRequest = Instant.now();
		car.statusResult = "FAIL";
		if (operation.equals("Activation") && !car.plugged) {
			throw new Failure(141114, "Vehicle not plugged in");
		}
		if (operation.equals("Deactivation") && !car.charging) {
			throw new Failure(141118, "No charge in progress");
		}
		car.statusResult = "SUCCESS";
		car.updated = car.statusRequest;
		if (!operation.equals("Status")) {
			car.charging = operation.equals("Activation");
		}
		return "<SmartphoneRemoteBattery" + operation + "Response></SmartphoneRemoteBattery" + operation + "Response>";
	}

	// ---------------------------------------------------------------------------------------
	// MobileProxy/RemoteOperation: pre-heating

	/** Stores the pre-heating start as sent. Under an hour away the car answers that it starts directly. */
	static String setTimer(Car car, String executeTime) {
		Instant now = Instant.now();
		Instant start = LocalDateTime.parse(executeTime.substring(0, 19)).toInstant(ZoneOffset.UTC);
		car.timer = start;
		String result = start.isBefore(now.plus(1, ChronoUnit.HOURS)) ? "DIRECT" : "TIMER";
		return "<SmartphoneRemoteHVACControlTimerResponseType>" + element("ExecuteResult", result)
				+ "</SmartphoneRemoteHVACControlTimerResponseType>";
	}

	/** The car reports its data at once; the next manual update is allowed a minute later. */
	static String updateData(Car car) {
		car.requested = Instant.now();
		car.updated = car.requested;
		car.updateOkay = car.requested.plus(1, ChronoUnit.MINUTES);
		return "<SmartphoneUpdateDataResponse></SmartphoneUpdateDataResponse>";
	}
}

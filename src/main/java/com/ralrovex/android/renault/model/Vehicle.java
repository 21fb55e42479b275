/*
 * Per-vehicle state keyed by VIN: naming, contract and association flags, service ids, and the
 * latest data, timer, notification, service-status and legal responses. Most members are plain
 * accessors. The one derived value is timerSet, which setTimerStatus refreshes from the schedule's
 * start date, so the two stay aligned when the schedule is set through that setter.
 */
package com.ralrovex.android.renault.model;

import com.ralrovex.android.renault.model.ac.ACScheduleDates;
import com.ralrovex.android.renault.model.association.ServiceStatusList;
import com.ralrovex.android.renault.model.common.DateTime;
import com.ralrovex.android.renault.model.dashboard.CurrentDataResponse;
import com.ralrovex.android.renault.model.settings.LegalInfo;
import com.ralrovex.android.renault.model.settings.NotificationSettings;

import java.util.ArrayList;
import java.util.Date;

public class Vehicle {

	/**
	 * Key under which UserAccount stores this vehicle; changing it after the vehicle is added
	 * leaves the map entry under the old VIN.
	 */
	private String vin;
	private String nickName;
	private String friendlyName;
	private boolean contractIdInvalid;
	private String contractId;
	private boolean associated;
	private ArrayList<String> serviceIds;
	private String revisionNo;
	private CurrentDataResponse currentData;
	
	/**
	 * Last schedule given to setTimerStatus, which is the only path here that also updates
	 * timerSet.
	 */
	private ACScheduleDates timerStatus;
	/**
	 * Start of the schedule in timerStatus as a Date; setTimerSet can also set it directly.
	 */
	private Date timerSet;
	private NotificationSettings notificationSetting;
	private ServiceStatusList evServiceStatus;
	private LegalInfo legalInfoResponse;

	/**
	 * Chains to the three-argument constructor with no current data, so getCurrentData returns
	 * null until setCurrentData is called.
	 */
	public Vehicle(String vin, String nickName){
		this(vin, nickName, null);
	}

	public Vehicle(String vin, String nickName, CurrentDataResponse currentData){
		this.vin=vin;
		this.nickName=nickName;
		this.currentData=currentData;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getFriendlyName() {
		return friendlyName;
	}

	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}

	public boolean isContractIdInvaliad() {
		return contractIdInvalid;
	}

	public void setContractIdInvalid(boolean contractIdInvalid) {
		this.contractIdInvalid = contractIdInvalid;
	}

	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public boolean isAssociated() {
		return associated;
	}

	public void setAssociated(boolean associated) {
		this.associated = associated;
	}

	/**
	 * Returns the stored list itself, and is null until setServiceIds is called.
	 */
	public ArrayList<String> getServiceIds() {
		return serviceIds;
	}

	public void setServiceIds(ArrayList<String> serviceIds) {
		this.serviceIds = serviceIds;
	}

	public String getRevisionNo() {
		return revisionNo;
	}

	public void setRevisionNo(String revisionNo) {
		this.revisionNo = revisionNo;
	}

	public CurrentDataResponse getCurrentData() {
		return currentData;
	}

	public void setCurrentData(CurrentDataResponse currentData) {
		this.currentData = currentData;
	}

	public ACScheduleDates getTimerStatus() {
		return timerStatus;
	}

	/**
	 * A null schedule leaves timerSet at its previous value, while a schedule without a start date
	 * clears it to null.
	 */
	public void setTimerStatus(ACScheduleDates timerStatus) {
		this.timerStatus = timerStatus;
		if (timerStatus != null) {
			DateTime startDate = timerStatus.getScheduleStartDate();
			if (startDate != null) {
				this.setTimerSet(startDate.toGregorianCalendar().getTime());
			} else {
				this.setTimerSet(null);
			}
		}
	}

	public Date getTimerSet() {
		return timerSet;
	}

	public void setTimerSet(Date timerSet) {
		this.timerSet = timerSet;
	}

	public NotificationSettings getNotificationSetting() {
		return notificationSetting;
	}

	public void setNotificationSetting(NotificationSettings notificationSetting) {
		this.notificationSetting = notificationSetting;
	}

	public ServiceStatusList getEVServiceStatus() {
		return evServiceStatus;
	}

	public void setEVServiceStatus(ServiceStatusList evServiceStatus) {
		this.evServiceStatus = evServiceStatus;
	}

	public LegalInfo getLegalInfoResponse() {
		return legalInfoResponse;
	}

	public void setLegalInfoResponse(LegalInfo legalInfoResponse) {
		this.legalInfoResponse = legalInfoResponse;
	}
	
	
}

package com.ralrovex.android.renault.model.login;

import java.util.ArrayList;

public class VehicleInfo {

	protected String vin;
	protected String nickname;
	protected String userPortalType;
	protected boolean isContractIdInvalid;
	protected String contractId;
	protected boolean isVehicleAssociated;
	protected String country;
    protected ArrayList<String>serviceIds;
	/**
	 * 获取vin属性的值。
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getVIN() {
		return vin;
	}

	/**
	 * 设置vin属性的值。
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setVIN(String value) {
		this.vin = value;
	}

	/**
	 * 获取nickname属性的值。
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * 设置nickname属性的值。
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setNickname(String value) {
		this.nickname = value;
	}

	public String getUserPortalType() {

		return userPortalType;
	}

	public void setUserPortalType(String userPortalType) {
		this.userPortalType = userPortalType;
	}

	/**
	 * Gets the value of the isContractIdInvalid property.
	 * 
	 */
	public boolean getIsContractIdInvalid() {
		return isContractIdInvalid;
	}

	/**
	 * Sets the value of the isContractIdInvalid property.
	 * 
	 */
	public void setIsContractIdInvalid(boolean value) {
		this.isContractIdInvalid = value;
	}

	/**
	 * Gets the value of the contractId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getContractId() {
		return contractId;
	}

	/**
	 * Sets the value of the contractId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setContractId(String value) {
		this.contractId = value;
	}

	/**
	 * Gets the value of the isVehicleAssociated property.
	 * 
	 */
	public boolean getIsVehicleAssociated() {
		return this.isVehicleAssociated;
	}

	/**
	 * Sets the value of the isVehicleAssociated property.
	 * 
	 */
	public void setIsVehicleAssociated(boolean value) {
		this.isVehicleAssociated = value;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

    public ArrayList<String> getServiceIds() {
        return serviceIds;
    }

    public void setServiceIds(ArrayList<String> serviceIds) {
        this.serviceIds = serviceIds;
    }
}

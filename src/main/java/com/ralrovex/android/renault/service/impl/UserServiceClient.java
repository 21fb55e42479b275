/*
 * Covers the user, vehicle and contract association operations, all posted as XML to one user
 * service URL, so only the serialized body tells them apart. Each method builds its own codec and
 * serializes the request. On HTTP 200 it either decodes the body with a reader for that operation
 * or, for the add and remove calls, returns the raw response. Any other status parses the body as
 * a service error and throws it. The exception message is the error's own message, whereas the
 * other service clients pass null.
 */
package com.ralrovex.android.renault.service.impl;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.exception.RalroVexException.Type;
import com.ralrovex.android.renault.model.association.ContractAssociation;
import com.ralrovex.android.renault.model.association.LoginResponseHolder;
import com.ralrovex.android.renault.model.association.ServiceStatusHolder;
import com.ralrovex.android.renault.model.association.UserAssociation;
import com.ralrovex.android.renault.model.association.UserIdContainer;
import com.ralrovex.android.renault.model.association.UserIdEntry;
import com.ralrovex.android.renault.model.association.UserIdHolder;
import com.ralrovex.android.renault.model.association.UserIdRecord;
import com.ralrovex.android.renault.model.association.UserIdWrapper;
import com.ralrovex.android.renault.model.association.VehicleIdentity;
import com.ralrovex.android.renault.model.association.VehicleResponseList;
import com.ralrovex.android.renault.model.association.VinEntry;
import com.ralrovex.android.renault.model.association.VinHolder;
import com.ralrovex.android.renault.model.association.VinRecord;
import com.ralrovex.android.renault.model.association.VinWrapper;
import com.ralrovex.android.renault.model.common.ServiceError;
import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.service.AssociationService;
import com.ralrovex.android.renault.service.HttpTransport;
import com.ralrovex.android.renault.xml.FailureResponseParser;
import com.ralrovex.android.renault.xml.SmartphoneXmlCodec;

public class UserServiceClient implements AssociationService {

    @Override
    public VehicleResponseList getVehicles(UserIdContainer userID) {
        // A fresh codec per call; which serialize overload runs is fixed at compile time by the
        // argument's declared type.
        SmartphoneXmlCodec xmlCodec = new SmartphoneXmlCodec();
        String xml = xmlCodec.serialize(userID);
        // Every method here posts to this same URL; a non-200 code, including other 2xx values, is
        // treated as a failure.
        ServiceResponse serviceResponse = HttpTransport.doPost("https://smartgateway.example/portal/SmartphoneProxy/UserService", xml);
        if (serviceResponse.getHttpCode() == 200) {
            // Each method pairs its request with its own reader, here the vehicle-list one.
            return xmlCodec.deserializeGetVehicles(serviceResponse.getXmlData());
        } else {
            // A failure parser is created per error, and its result is read twice: once for the
            // message and once as the attached failure response.
            ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
            // Unlike the other clients, the exception message is filled from the parsed error, so
            // callers can read it without unwrapping the failure response.
            RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, error.getErrorMessage());
            // Attaching the parsed error lets callers inspect more than the message string.
            ex.setFailureResponse(error);
            throw ex;

        }
    }

    /**
     * Sends the user-id wrapper and decodes the reply with the user-information reader into a
     * login response holder.
     */
    @Override
    public LoginResponseHolder getUserInformation(UserIdWrapper userID) {
        SmartphoneXmlCodec xmlCodec = new SmartphoneXmlCodec();
        String xml = xmlCodec.serialize(userID);
        ServiceResponse serviceResponse = HttpTransport.doPost("https://smartgateway.example/portal/SmartphoneProxy/UserService", xml);
        if (serviceResponse.getHttpCode() == 200) {
            return xmlCodec.deserializeGetUserInformation(serviceResponse.getXmlData());
        } else {
            ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
            RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, error.getErrorMessage());
            ex.setFailureResponse(error);
            throw ex;
        }
    }

    /**
     * Queries EV service status for a VIN; the reply is decoded into a status holder.
     */
    @Override
    public ServiceStatusHolder getEVServiceStatus(VinHolder vin) {
        SmartphoneXmlCodec xmlCodec = new SmartphoneXmlCodec();
        String xml = xmlCodec.serialize(vin);
        ServiceResponse serviceResponse = HttpTransport.doPost("https://smartgateway.example/portal/SmartphoneProxy/UserService", xml);
        if (serviceResponse.getHttpCode() == 200) {
            return xmlCodec.deserializeGetEVServiceStatus(serviceResponse.getXmlData());
        } else {
            ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
            RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, error.getErrorMessage());
            ex.setFailureResponse(error);
            throw ex;
        }
    }

    /**
     * Looks up the association for a VIN.
     */
    @Override
    public UserAssociation getVehicleAssociation(VinWrapper vin) {
        // Same flow as the other lookups, but the reply is decoded with the vehicle-association
        // reader into a user association.
        SmartphoneXmlCodec xmlCodec = new SmartphoneXmlCodec();
        String xml = xmlCodec.serialize(vin);
        ServiceResponse serviceResponse = HttpTransport.doPost("https://smartgateway.example/portal/SmartphoneProxy/UserService", xml);
        if (serviceResponse.getHttpCode() == 200) {
			return xmlCodec.deserializeGetVehicleAssociationResponse(serviceResponse.getXmlData());
        } else {
            ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
            RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, error.getErrorMessage());
            ex.setFailureResponse(error);
            throw ex;
        }
    }
	
	/**
	 * Given a user id holder, returns the contract association decoded from a 200 reply.
	 */
	@Override
    public ContractAssociation getUserAssociation(UserIdHolder userID) {
        SmartphoneXmlCodec xmlCodec = new SmartphoneXmlCodec();
        String xml = xmlCodec.serialize(userID);
        ServiceResponse serviceResponse = HttpTransport.doPost("https://smartgateway.example/portal/SmartphoneProxy/UserService", xml);
        if (serviceResponse.getHttpCode() == 200) {
            return xmlCodec.deserializeGetUserAssociation(serviceResponse.getXmlData());
        } else {
            ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
            RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, error.getErrorMessage());
            ex.setFailureResponse(error);
            throw ex;
        }
    }


    /**
     * Adds a vehicle association; on success the raw response is returned and its body is left
     * undecoded.
     */
    @Override
    public ServiceResponse addVehicleAssociation(VehicleIdentity vehicle) {
        SmartphoneXmlCodec xmlCodec = new SmartphoneXmlCodec();
        String xml = xmlCodec.serialize(vehicle);
        ServiceResponse serviceResponse = HttpTransport.doPost("https://smartgateway.example/portal/SmartphoneProxy/UserService", xml);
        if (serviceResponse.getHttpCode() == 200) {
            return serviceResponse;
        } else {
            ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
            RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, error.getErrorMessage());
            ex.setFailureResponse(error);
            throw ex;
        }
    }

    /**
     * Removes the association for one VIN entry; the deprovisioning variant below takes a VIN
     * record instead and is otherwise the same here.
     */
    @Override
    public ServiceResponse removeVehicleAssociation(VinEntry vinEntry) {
        SmartphoneXmlCodec xmlCodec = new SmartphoneXmlCodec();
        String xml = xmlCodec.serialize(vinEntry);
        ServiceResponse serviceResponse = HttpTransport.doPost("https://smartgateway.example/portal/SmartphoneProxy/UserService", xml);
        if (serviceResponse.getHttpCode() == 200) {
            return serviceResponse;
        } else {
            ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
            RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, error.getErrorMessage());
            ex.setFailureResponse(error);
            throw ex;
        }
    }

    /**
     * In this client it differs from the plain removal only in the request type, which picks a
     * different serialize overload.
     */
    @Override
    public ServiceResponse removeVehicleAssociationDeprovisioning(VinRecord vinRecord) {
        SmartphoneXmlCodec xmlCodec = new SmartphoneXmlCodec();
        String xml = xmlCodec.serialize(vinRecord);
        ServiceResponse serviceResponse = HttpTransport.doPost("https://smartgateway.example/portal/SmartphoneProxy/UserService", xml);
        if (serviceResponse.getHttpCode() == 200) {
            return serviceResponse;
        } else {
            ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
            RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, error.getErrorMessage());
            ex.setFailureResponse(error);
            throw ex;
        }
    }

    /**
     * Removes a user association; success returns the raw response, and failure throws with the
     * server's message.
     */
    @Override
    public ServiceResponse removeUserAssociation(UserIdEntry userIdEntry) {
        SmartphoneXmlCodec xmlCodec = new SmartphoneXmlCodec();
        String xml = xmlCodec.serialize(userIdEntry);
        ServiceResponse serviceResponse = HttpTransport.doPost("https://smartgateway.example/portal/SmartphoneProxy/UserService", xml);
        if (serviceResponse.getHttpCode() == 200) {
            return serviceResponse;
        } else {
            ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
            RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, error.getErrorMessage());
            ex.setFailureResponse(error);
            throw ex;
        }
    }
    /**
     * Deprovisioning counterpart of the user removal, told apart only by the record type passed to
     * the codec.
     */
    @Override
    public ServiceResponse removeUserAssociationDeprovisioning(UserIdRecord userIdRecord) {
        SmartphoneXmlCodec xmlCodec = new SmartphoneXmlCodec();
        String xml = xmlCodec.serialize(userIdRecord);
        ServiceResponse serviceResponse = HttpTransport.doPost("https://smartgateway.example/portal/SmartphoneProxy/UserService", xml);
        if (serviceResponse.getHttpCode() == 200) {
            return serviceResponse;
        } else {
            ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
            RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, error.getErrorMessage());
            ex.setFailureResponse(error);
            throw ex;
        }
    }
}

/*
 * Declares the user and vehicle association calls. They read EV service status, associations,
 * vehicles and user information, and add or remove links between users and vehicles. Each method
 * takes a different request type, and every add or remove call returns a plain ServiceResponse.
 * ServiceFactory supplies UserServiceClient as the implementation.
 */
package com.ralrovex.android.renault.service;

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
import com.ralrovex.android.renault.model.common.ServiceResponse;

public interface AssociationService {

    public ServiceStatusHolder getEVServiceStatus(VinHolder vinHolder);
    public ContractAssociation getUserAssociation(UserIdHolder userIdHolder);
    public UserAssociation getVehicleAssociation(VinWrapper wrapper);
    /**
     * The plain and Deprovisioning removals are separate calls with distinct request types,
     * UserIdEntry versus UserIdRecord and VinEntry versus VinRecord, so choosing the call decides
     * which model to build.
     */
    public ServiceResponse removeUserAssociation(UserIdEntry entry);
    public ServiceResponse removeVehicleAssociation(VinEntry entry);
    /**
     * Returns a VehicleResponseList for the user carried in the container.
     */
    public VehicleResponseList getVehicles(UserIdContainer container);
    public ServiceResponse addVehicleAssociation(VehicleIdentity identity);
    public ServiceResponse removeUserAssociationDeprovisioning(UserIdRecord record);
    public ServiceResponse removeVehicleAssociationDeprovisioning(VinRecord record);
    public LoginResponseHolder getUserInformation(UserIdWrapper wrapper);
    
}

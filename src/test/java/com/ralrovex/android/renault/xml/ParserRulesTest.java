/*
 * Feeds hand-written XML straight to the codecs, with no server, to pin four parsing rules. These
 * cover element names that contain other names, ns2 prefixes, an unknown element breaking the
 * whole reply, and status words mapped to numeric codes.
 */
package com.ralrovex.android.renault.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.dashboard.CurrentDataResponse;
import com.ralrovex.android.renault.model.login.VehicleInfo;

import org.junit.Test;

public class ParserRulesTest {

	@Test
	public void loginNamesThatContainOthersAreReadByTheirOwnBranch() {
		// IsContractIDInvalid contains ContractID and comes first. Each must still land in its own
		// field, and both ServiceId elements are kept, giving 2.
		VehicleInfo info = new LoginXmlCodec().deserialize("<SmartphoneLoginResponse><SmartphoneUserInfoType>"
				+ "<IsContractIDInvalid>true</IsContractIDInvalid><ContractID>C1</ContractID><Country>FR</Country>"
				+ "<ServiceId>A</ServiceId><ServiceId>B</ServiceId></SmartphoneUserInfoType></SmartphoneLoginResponse>")
				.getUserInfo().get(0);
		assertTrue(info.getIsContractIdInvalid());
		assertEquals("C1", info.getContractId());
		assertEquals("FR", info.getCountry());
		assertEquals(2, info.getServiceIds().size());
	}

	@Test
	public void prefixedUserInfoIsRead() {
		// Prefixed elements must parse both in the user-information reply, where a login response
		// is nested inside, and in a bare login reply.
		String info = "<ns2:SmartphoneUserInfoType><ns2:VIN>V1</ns2:VIN></ns2:SmartphoneUserInfoType>";
		assertEquals("V1", new SmartphoneXmlCodec().deserializeGetUserInformation("<ns2:SmartphoneGetUserInformationResponse>"
				+ "<ns2:SmartphoneLoginResponse>" + info + "</ns2:SmartphoneLoginResponse></ns2:SmartphoneGetUserInformationResponse>")
				.getLoginResponse().getUserInfo().get(0).getVIN());
		assertEquals("V1", new LoginXmlCodec().deserialize("<ns2:SmartphoneLoginResponse>" + info
				+ "</ns2:SmartphoneLoginResponse>").getUserInfo().get(0).getVIN());
	}

	@Test
	public void anElementTheParserDoesNotKnowBreaksTheReply() {
		try {
			// Colour is not known to the login parser, so the reply fails with
			// XML_PARSER_EXCEPTION instead of being skipped; fail catches a silent parse.
			new LoginXmlCodec().deserialize("<SmartphoneLoginResponse><SmartphoneUserInfoType><VIN>V1</VIN>"
					+ "<Colour>red</Colour></SmartphoneUserInfoType></SmartphoneLoginResponse>");
			fail("parsed");
		} catch (RalroVexException e) {
			assertEquals(RalroVexException.Type.XML_PARSER_EXCEPTION, e.getType());
		}
	}

	@Test
	public void dashboardStatusWordsBecomeTheirCodes() {
		// Mixes prefixed and unprefixed elements in one reply, and includes an Argument next to
		// TextID.
		CurrentDataResponse data = new DashboardXmlCodec().deserialize("<SmartphoneGetCurrentDataResponse>"
				+ "<ns2:StateOfNextCharge><ns2:SchedulerStatus>DEACTIVATED</ns2:SchedulerStatus>"
				+ "<ns2:OffBoardSchedulerStatus>ERROR</ns2:OffBoardSchedulerStatus></ns2:StateOfNextCharge>"
				+ "<LastChargeStateMonitor><RequestResult>INTERNAL_ERROR</RequestResult></LastChargeStateMonitor>"
				+ "<LastChargeInfo><ChargingError><TextID>7</TextID><Argument>a</Argument></ChargingError></LastChargeInfo>"
				+ "</SmartphoneGetCurrentDataResponse>");
		// DEACTIVATED becomes 1 and ERROR becomes 3 for the schedulers, and INTERNAL_ERROR becomes
		// 3 as a request result. TextID is read as the number 7.
		assertEquals(1, data.getStateOfNextChargeType().getSchedulerStatus().getStatus());
		assertEquals(3, data.getStateOfNextChargeType().getOffBoardSchedulerStatus().getStatus());
		assertEquals(3, data.getLastChargeStateMonitor().getRequestResult().getResult());
		assertEquals(7, data.getLastChargeInfoType().getChargingError().getTextID().intValue());
	}
}

/*
 * Exposes REST endpoints that create, read, update and delete the attachments of a lead, each
 * handing the work to the injected LeadAttachmentService. Ids taken from the URL are written into
 * the request models before the service is called, so path values win over anything the body
 * carries. Every handler catches its own exceptions and returns a Failure object instead of
 * letting them propagate: an ERPException keeps its code and message, and any other exception
 * becomes ErrorCodes.UNKNOWN_ERROR with that exception's message, both logged first. ERPExceptions
 * thrown inside a try block land in the same catches, so a null service result also comes back as
 * a Failure.
 */
package com.travel.erp.controller;

import com.travel.erp.exception.ERPException;
import com.travel.erp.exception.ErrorCodes;
import com.travel.erp.service.LeadAttachmentService;
import com.travel.erp.view.model.Failure;
import com.travel.erp.view.model.LeadAttachmentModel;
import com.travel.erp.view.model.Success;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LeadAttachmentController extends BaseController{
	private static final Logger logger = LoggerFactory.getLogger(LeadAttachmentController.class);
	
	@Autowired
	private LeadAttachmentService leadAttachmentService;
	
	/**
	 * Returns the model the service hands back rather than the request body, so the client sees
	 * what the service produced from the request.
	 */
	@RequestMapping(path="/lead/{leadId}/leadAttachment", method=RequestMethod.POST, produces="application/json; charset=utf-8")
	@ResponseBody
	public Object addLeadAttachment(@RequestBody LeadAttachmentModel attachment, @PathVariable int leadId){
		try{
			// Overwrites any lead id in the body with the one from the path, so a client cannot
			// attach to a different lead by sending another erp_leadId.
			attachment.setErp_leadId(leadId);
			LeadAttachmentModel addLeadAttachment = leadAttachmentService.addLeadAttachment(attachment);
			// A null result is turned into an ERPException, which the first catch converts into a
			// Failure with UNKNOWN_ERROR and the text "Unknown error occurred".
			if(null == addLeadAttachment){
				throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Unknown error occurred");
			}
			return addLeadAttachment;
		}catch(ERPException e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			// Throwable.getMessage() may be null for some exceptions, so this Failure can carry a
			// code with no message text.
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}

	@RequestMapping(path="/lead/{leadId}/leadAttachments", method=RequestMethod.POST)
	@ResponseBody
	public Object addLeadAttachments(@RequestBody List<LeadAttachmentModel> attachments, @PathVariable int leadId){
		try{
			// Every element gets the path lead id before the single batch call, so one request
			// adds attachments to one lead only; a null element throws here, ends in the generic
			// catch, and the service is never called.
			for (LeadAttachmentModel attachment : attachments) {
				attachment.setErp_leadId(leadId);
			}
			List<LeadAttachmentModel> addLeadAttachments = leadAttachmentService.addLeadAttachments(attachments);
			
			if(null == addLeadAttachments){
				throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Unknown error occurred");
			}
			return addLeadAttachments;
		}catch(ERPException e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
	
	@RequestMapping(value="/lead/{leadId}/leadAttachment/{attId}", method=RequestMethod.GET)
	@ResponseBody
	public Object getLeadAttachmentByAttachmentId(@PathVariable int leadId,@PathVariable int attId){
		try{
			// The service looks the attachment up by attId alone, and leadId serves only the
			// ownership check below; for example, attachment 7 stored under lead 3 and requested
			// as /lead/5/leadAttachment/7 yields a Failure whose message is "Couldn't find
			// leadAttachment with Id : 7".
			LeadAttachmentModel leadAttachmentByAttachmentId = leadAttachmentService.getLeadAttachmentByAttachmentId(attId);
			// A missing attachment, or one of another lead, is reported as ERR_0015 with the
			// requested id, unlike a failed create, which gives ERR_0004.
			if(null == leadAttachmentByAttachmentId || leadAttachmentByAttachmentId.getErp_leadId() != leadId){
				throw new ERPException(ErrorCodes.COULD_NOT_FIND_LEAD_ATTACHMENT, "Couldn't find leadAttachment with Id : "+attId);
			}
			return leadAttachmentByAttachmentId;
		}catch(ERPException e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
	
	@RequestMapping(value="/lead/{leadId}/leadAttachments", method=RequestMethod.GET)
	@ResponseBody
	public Object getAttachmentsOfALead(@PathVariable int leadId){
		try{
			// The list is returned as the service gives it; this handler does not treat an empty
			// result as an error.
			List<LeadAttachmentModel> leadAttachments = leadAttachmentService.getAttachmentsOfALead(leadId);
			return leadAttachments;
		}catch(ERPException e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
	
	@RequestMapping(value="/lead/{leadId}/leadAttachment/{attId}", method=RequestMethod.PUT)
	@ResponseBody
	public Object updateLeadAttachment(@RequestBody LeadAttachmentModel attachment, @PathVariable int leadId,@PathVariable int attId){
		try{
			// Both ids come from the path and overwrite the body, so the service sees the
			// attachment and lead named in the URL.
			attachment.setErp_attId(attId);
			attachment.setErp_leadId(leadId);
			leadAttachmentService.updateLeadAttachment(attachment);
			// The Success is built from the path attId; updateLeadAttachment's return value is not
			// read, so success here means only that no exception was thrown.
			Success success = new Success(attId, "Lead attachment updated successfully");
			return success;
		}catch(ERPException e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
	
	@RequestMapping(value="/lead/{leadId}/leadAttachment/{attId}", method=RequestMethod.DELETE)
	@ResponseBody
	public Object deleteLeadAttachment(@PathVariable int leadId,@PathVariable int attId){
		try{
			// The attachment is loaded first so that its owner can be compared with the path lead
			// before anything is removed.
			LeadAttachmentModel leadAttachment = leadAttachmentService.getLeadAttachmentByAttachmentId(attId);
			// Only a found attachment of another lead stops the request: with attachment 7 under
			// lead 3, DELETE /lead/5/leadAttachment/7 throws before deleteLeadAttachment runs,
			// while a null lookup falls through to the delete call.
			if(null != leadAttachment && leadAttachment.getErp_leadId() != leadId){
				throw new ERPException(ErrorCodes.COULD_NOT_FIND_LEAD_ATTACHMENT, "Couldn't find leadAttachment with Id : "+attId);
			}
			leadAttachmentService.deleteLeadAttachment(attId);
			Success success = new Success(attId, "Lead attachment deleted successfully");
			return success;
		}catch(ERPException e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
}

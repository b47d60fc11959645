package com.pribevan.community.response;

/**
 * Answer of app_nav/local_number_classfications as the community address list.
 */
public class SubmitCommunityAddressResponse {
}

<%-- menu links of the payment part (news, notices, payments, props, tasks) --%>

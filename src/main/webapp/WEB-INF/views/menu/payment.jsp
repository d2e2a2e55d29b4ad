<%-- menu links of the payment part (activities, mail, games, guestbook, mobile users) --%>
